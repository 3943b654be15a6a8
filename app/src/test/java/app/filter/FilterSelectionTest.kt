package app.filter

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.lifecycle.viewModelScope
import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.common.PackedSizeFactory
import app.editor.EditorViewModel
import app.editor.EditorViewModelTest
import app.editor.event.EditorEvent
import app.editor.event.InitializeEditor
import app.editor.event.MediaFileSelected
import app.editor.event.OnFilterSelected
import app.layer.ImageLayer2
import app.model.Filter2
import app.paywall.model.ExportEvent
import app.project.ProjectManager
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A filter picked in the editor's filters sheet, through EditorViewModel: applied to the selected image layer and saved, none restores, pro goes to the paywall. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterSelectionTest {
    private lateinit var vm: EditorViewModel
    private lateinit var dir: String

    private fun send(event: EditorEvent, until: () -> Boolean) {
        vm.dispatchEvent(event)
        repeat(1000) { shadowOf(Looper.getMainLooper()).idle(); if (until()) return; Thread.sleep(10) }
        throw AssertionError("timed out after $event")
    }

    private val image get() = vm.editorStateFlow.value.layers.getOrNull(1) as ImageLayer2?

    /** A blank canvas with a grey picked image, selected. */
    private fun openWithImage() {
        dir = runBlocking { GlobalContext.get().get<ProjectManager>().loadProjectDirs().getOrThrow() }
        vm = GlobalContext.get().get { parametersOf(CanvasSetup(1f, ProjectReference(dir, true))) }
        send(InitializeEditor(PackedSizeFactory.pack(400f, 400f))) { vm.editorStateFlow.value.layers.isNotEmpty() }
        EditorViewModelTest.Images.file = File.createTempFile("pick", ".png").apply {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 100, 100)) }.compress(Bitmap.CompressFormat.PNG, 100, outputStream())
        }
        Robolectric.setupContentProvider(EditorViewModelTest.Images::class.java, "test.images")
        send(MediaFileSelected("content://test.images/pick.png", null)) { image?.orgImage != null && vm.selectedLayerState.value == image }
    }

    @After fun stop() = vm.viewModelScope.cancel().also { stopKoin() }

    private fun green() = Color.green(image!!.preparedImage!!.asAndroidBitmap().getPixel(5, 5))

    @Test fun aFreeFilterFiltersTheLayerAndIsSavedAndNoneRestoresTheOriginal() = runBlocking {
        openWithImage()
        // only_orange is preset 1 of the placeholder lookups: green up by 8
        send(OnFilterSelected(Filter2("0", "only_orange", 1f, false))) { image?.filter != null }
        assertEquals(108, green())
        vm.saveProjectAsync().join()
        val json = File(vm.platformCommons.getFilesDirPath() + "/brushworks/projects/$dir/data.json").readText()
        assertTrue(json, json.contains("only-orange"))
        send(OnFilterSelected(null)) { image?.filter == null }
        assertEquals(100, green())
    }

    @Test fun aProFilterForAFreeUserOpensThePaywallAndLeavesTheLayer() {
        openWithImage()
        val shown = vm.viewModelScope.async { vm.eventFlowReadOnly.first { it is ShowPaywall } }
        send(OnFilterSelected(Filter2("0", "latesunset", 1f, true))) { shown.isCompleted }
        assertEquals("store/filters", (shown.getCompleted() as ShowPaywall).route)
        assertEquals(null, image!!.filter)
        assertEquals(ExportEvent.Filters, (shown.getCompleted() as ShowPaywall).placement)
    }
}
