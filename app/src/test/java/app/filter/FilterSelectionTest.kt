/*
 * Drives a full EditorSession on a 20 by 20 grey picture through filter, crop, save, reopen and
 * replace events. Each result is read from the selected layer's prepared bitmap or from the saved
 * data.json. The pro case instead collects the view model's event flow for ShowPaywall. The
 * session is lazy, so it is built on first use within each test and closed after it.
 */
package app.filter

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.lifecycle.viewModelScope
import app.editor.event.MediaFileCropped
import app.editor.event.OnFilterSelected
import app.model.CropInfo2
import app.model.Filter2
import app.paywall.model.ExportEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A filter picked in the editor's filters sheet, through EditorViewModel: applied to the selected image layer and saved, none restores, pro goes to the paywall. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterSelectionTest {
    private val editor by lazy { EditorSession(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 100, 100)) }) }

    @After fun stop() = editor.close()

    /**
     * Reads the green value of one pixel from the layer's prepared image. The source starts at
     * 100, so 108 means the only_orange lookup was applied.
     */
    private fun green() = Color.green(editor.image!!.preparedImage!!.asAndroidBitmap().getPixel(5, 5))

    @Test fun aFreeFilterFiltersTheLayerAndIsSavedAndNoneRestoresTheOriginal() = runBlocking {
        // only_orange is preset 1 of the placeholder lookups: green up by 8
        editor.send(OnFilterSelected(Filter2("0", "only_orange", 1f, false))) { editor.image?.filter != null }
        assertEquals(108, green())
        editor.vm.saveProjectAsync().join()
        val json = File(editor.projectDir + "/data.json").readText()
        // The saved JSON holds the hyphenated name that the sheet shows rather than the resource
        // name, and it has no premium field for a free filter.
        assertTrue(json, json.contains("only-orange") && !json.contains("\"premium\""))
        editor.send(OnFilterSelected(null)) { editor.image?.filter == null }
        assertEquals(100, green())
        // cropped and filtered, the layer opens again as it was drawn
        editor.send(OnFilterSelected(Filter2("0", "only_orange", 1f, false))) { editor.image?.filter != null }
        // This crop leaves a 10 by 20 prepared image, which the checks after reopening and after
        // replacing the picture both expect.
        editor.send(MediaFileCropped(editor.image!!.layerId, editor.image!!.imageUri!!, CropInfo2(0f, 0f, 0f, 0.5f, 1f))) { editor.image?.cropInfo != null }
        editor.reopened()
        // Width, height and green are joined in one list, so a single assertion reports all three
        // values.
        assertEquals(listOf(10, 20, 108), editor.image!!.preparedImage!!.let { listOf(it.width, it.height) } + green())
        // with its outline, which its stroke and shadow follow
        assertTrue(editor.image!!.path != null)
        // a new picture in its place (Replace) is cut and filtered as the layer was
        val old = editor.image!!.imageUri
        // Passing the layer's id replaces its picture instead of adding a layer. A changed
        // imageUri shows that the replacement has landed.
        editor.send(app.editor.event.MediaFileSelected("content://test.images/pick.png", editor.image!!.layerId)) { editor.image?.imageUri != old }
        assertEquals(listOf(10, 20, 108), editor.image!!.preparedImage!!.let { listOf(it.width, it.height) } + green())
    }

    @Test fun aProFilterForAFreeUserOpensThePaywallAndLeavesTheLayer() {
        // The collector is started before the pick is dispatched, so it is already listening when
        // ShowPaywall is emitted.
        val shown = editor.vm.viewModelScope.async { editor.vm.eventFlowReadOnly.first { it is ShowPaywall } }
        editor.send(OnFilterSelected(Filter2("0", "latesunset", 1f, true))) { shown.isCompleted }
        assertEquals("store/filters", (shown.getCompleted() as ShowPaywall).route)
        assertEquals(ExportEvent.Filters, (shown.getCompleted() as ShowPaywall).placement)
        // The filter stays null, so the pro pick was not applied to the layer.
        assertEquals(null, editor.image!!.filter)
    }
}
