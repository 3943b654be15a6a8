/*
 * Runs an editor view model and a fonts view model side by side, both from Koin, with the
 * FontsSheet composable hosted in an activity. Server and WorkManager are set up first, then the
 * editor is initialized and a text layer is added. The test checks that a font tapped in the sheet
 * is downloaded and set on the selected text layer, that the drawn canvas changes, and that the
 * marked row follows the selected layer's font. The marked row is read as one pixel of the
 * rendered window.
 */
package app.fonts

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.viewModelScope
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.client.modules.BaseUrlSetting
import app.common.PackedSizeFactory
import app.editor.EditorViewModel
import app.editor.event.BottomOptionClicked
import app.editor.event.InitializeEditor
import app.editor.event.WritingTextAdded
import app.editor2.TextTool
import app.fonts.ui.FontsSheet
import app.fonts.work.FontsWorkerFactory
import app.fonts2.FontsViewModel
import app.layer.TextLayer2
import app.project.ProjectManager
import app.ui.PanelNodes
import app.ui.destinations.EventChannel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import androidx.compose.ui.graphics.asAndroidBitmap
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer
import java.io.File

/** The editor's fonts sheet: a font picked for the selected text layer is downloaded and applied to it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FontsSheetTest {
    @After fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        stopKoin()
    }

    @Test fun aFontPickedInTheSheetIsDownloadedAndAppliedToTheSelectedTextLayer() {
        val app = RuntimeEnvironment.getApplication()
        StubServer.start()
        System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl())
        val koin = GlobalContext.get()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(koin.get<FontsWorkerFactory>()).setExecutor(SynchronousExecutor()).build())
        val dir = runBlocking { koin.get<ProjectManager>().loadProjectDirs().getOrThrow() }
        val editor = koin.get<EditorViewModel> { parametersOf(CanvasSetup(1f, ProjectReference(dir, true))) }
        val fonts = koin.get<FontsViewModel> { parametersOf(EventChannel()) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val panel = PanelNodes(activity.get()) { FontsSheet(editor, fonts) {} }
        editor.dispatchEvent(InitializeEditor(PackedSizeFactory.pack(400f, 400f)))
        // Text is only added after InitializeEditor has produced the first layer.
        panel.await { editor.editorStateFlow.value.layers.firstOrNull() }
        // Choosing the text tool and then sending WritingTextAdded makes a text layer that becomes
        // the selected layer, and the font tap below applies to it.
        editor.dispatchEvent(BottomOptionClicked(TextTool.INSTANCE))
        editor.dispatchEvent(WritingTextAdded("Hello", null, TextStyle()))
        panel.await { "Hello".takeIf { it in panel.texts() } }
        // Renders the whole canvas to a new bitmap on each call, so the drawings before and after
        // the tap can be compared with sameAs.
        val drawn = { runBlocking { editor.coilImageLoader.render(editor.getCanvasSize()) }.asAndroidBitmap() }
        val before = drawn()
        panel.click("font:101")
        // await only returns the id once it is 101, so a stale font makes the test time out rather
        // than compare an old value.
        assertEquals(101, panel.await { (editor.selectedLayerState.value as TextLayer2).font.id.takeIf { it == 101 } })
        assertTrue(File(app.filesDir, "fonts/sans_regular.ttf").length() > 1000)
        // the canvas draws the text in the picked font
        assertFalse(before.sameAs(drawn()))
        // the marked row is the selected text layer's font: not 101 once a new text layer (default font) is selected
        assertTrue(rowColor(activity.get(), panel, "font:101") != rowColor(activity.get(), panel, "font:102"))
        editor.dispatchEvent(BottomOptionClicked(TextTool.INSTANCE))
        // each font's sample is the text's first three words
        editor.dispatchEvent(WritingTextAdded(" A world of many fonts", null, TextStyle()))
        panel.await { "A world of".takeIf { it in panel.texts() } }
        // With the new default-font layer selected, neither 101 nor 102 is marked, so the
        // background pixels of their rows match.
        assertEquals(rowColor(activity.get(), panel, "font:102"), rowColor(activity.get(), panel, "font:101"))
        panel.close()
        activity.destroy()
        editor.viewModelScope.cancel()
        fonts.viewModelScope.cancel()
    }

    /** The drawn colour at the top left of the panel's row tagged [tag] (its background). */
    private fun rowColor(activity: ComponentActivity, panel: PanelNodes, tag: String): Int {
        // boundsInWindow is in window coordinates, which match a bitmap drawn from the window's
        // decor view.
        val bounds = panel.shows(tag).boundsInWindow
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Two pixels in from the row's top-left corner, so the pixel falls on the row's
        // background.
        return bmp.getPixel(bounds.left.toInt() + 2, bounds.top.toInt() + 2)
    }
}
