/*
 * Runs EditorViewModel through an EditorSession over a picked bitmap while StubServer serves mask
 * files, in native graphics mode so real pixels can be read. Picking a mask must download it
 * beside the layer's photo, trace an outline, mask the rendered canvas, keep working after the
 * project is reopened, and have its file deleted on removal. The remaining tests cover a mask
 * traced over a cropped layer and a premium mask that opens the paywall for a free user.
 */
package app.masks

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.editor.MaskRemoved
import app.common.PackedSizeFactory
import app.editor.event.CanvasTapped
import app.editor.event.OnMaskSelected
import app.editor.event.MediaFileCropped
import app.model.CropInfo2
import app.filter.EditorSession
import app.filter.ShowPaywall
import app.filter3.Mask
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import app.client.modules.BaseUrlSetting
import app.masks.state.MaskPaths
import stubs.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A mask applied to the selected image layer through EditorViewModel (ApplyMaskAction), then removed with its file. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApplyMaskTest {
    /**
     * A var so that a test can replace the picked photo before the lazy session is first touched.
     */
    private var picked = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
    private val editor by lazy { EditorSession(picked) }

    /**
     * Closes the session and clears the base-url property so the next test starts without either.
     */
    @After fun stop() = editor.close().also { System.clearProperty(BaseUrlSetting.PROPERTY) }

    /**
     * Only the premium flag differs between the masks the tests pick.
     */
    private fun mask(premium: Boolean) = Mask("Basic", "square", "basic", "http://files.example/files/masks/square/org.png", "png", premium, 1f)

    @Before fun serve() {
        // The server starts before the session exists, so the mask download can reach it.
        StubServer.start()
        System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl())
    }

    @Test fun thePickedMaskIsDownloadedAndTracedTheLayerShowsThroughItAndRemovingItDeletesItsFile() {
        // Each send waits until its condition holds, here until the layer has a mask bitmap.
        editor.send(OnMaskSelected(mask(false), MaskPaths.Path("basic", "square"))) { editor.image?.maskBitmap != null }
        val layer = editor.image!!
        val file = File(layer.maskUri!!)
        // Traced: the mask is saved as projectDir/Photos/ plus the photo's file name without its
        // extension, followed by "-mask.png".
        assertEquals(editor.projectDir + "/Photos/" + layer.media.filename.substringBefore(".") + "-mask.png", file.path)
        // the stand-in's mask image: a white shape in the middle of a transparent square
        assertEquals(listOf(0, 255), listOf(1, 10).map { Color.alpha(layer.maskBitmap!!.asAndroidBitmap().getPixel(it, it)) })
        val bounds = RectF().also { layer.path!!.asAndroidPath().computeBounds(it, true) }
        // The outline covers the middle at (98, 98) but not the corner at (5, 5), so it follows
        // the mask's shape rather than the layer's frame; the bounds are the failure message.
        assertTrue(bounds.toString(), bounds.contains(98f, 98f) && !bounds.contains(5f, 5f))
        val canvas = runBlocking { editor.vm.loadBitmapAsync(DpSize(392.dp, 392.dp)) }.asAndroidBitmap()
        // At 392x392 dp the rendered canvas is white at (100, 100), outside the mask's shape, and
        // the photo's blue at the centre (196, 196).
        assertEquals(listOf(Color.WHITE, Color.BLUE), listOf(100, 196).map { canvas.getPixel(it, it) })
        // opened again, the layer shows through its mask as before
        editor.reopened()
        val again = runBlocking { editor.vm.loadBitmapAsync(DpSize(392.dp, 392.dp)) }.asAndroidBitmap()
        assertEquals(listOf(Color.WHITE, Color.BLUE), listOf(100, 196).map { again.getPixel(it, it) })
        // A tap at the canvas centre selects the layer again after reopening, so MaskRemoved acts
        // on it.
        editor.send(CanvasTapped(PackedSizeFactory.pack(196f, 196f), false, false)) { editor.vm.selectedLayerState.value != null }
        editor.send(MaskRemoved) { editor.image?.mask == null }
        // Removing the mask deletes its file and clears the layer's mask bitmap.
        assertFalse(file.exists())
        assertEquals(null, editor.image!!.maskBitmap)
    }

    @Test fun aCroppedLayersMaskIsTracedOverItsCrop() {
        // a photo whose right half is transparent, cut to its opaque left half, then masked
        picked = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { for (x in 0 until 20) for (y in 0 until 20) setPixel(x, y, Color.BLUE) }
        // The crop keeps the left half of the photo.
        editor.send(MediaFileCropped(editor.image!!.layerId, "", CropInfo2(0f, 0f, 0f, 0.5f, 1f))) { editor.image?.cropInfo != null }
        editor.send(OnMaskSelected(mask(false), null)) { editor.image?.maskBitmap != null }
        // the outline that the stroke and shadow follow is the mask's whole shape, about the frame's middle (it was traced
        // over the uncropped photo, whose transparent half cut it), and so once opened again
        val bounds = { RectF().also { editor.image!!.path!!.asAndroidPath().computeBounds(it, true) } }
        // left + right is close to the frame's width (within 4) only if the outline is centred
        // horizontally in the frame.
        assertEquals(editor.image!!.frame.width, bounds().left + bounds().right, 4f)
        editor.reopened()
        assertEquals(editor.image!!.frame.width, bounds().left + bounds().right, 4f)
    }

    @Test fun aPremiumMaskForAFreeUserOpensThePaywall() {
        // Collection starts before the mask is sent, so the ShowPaywall event is not missed.
        val shown = editor.vm.viewModelScope.async { editor.vm.eventFlowReadOnly.first { it is ShowPaywall } }
        editor.send(OnMaskSelected(mask(true), null)) { shown.isCompleted }
        // The paywall goes to the masks store route, and no mask is set on the layer.
        assertEquals("store/masks", (shown.getCompleted() as ShowPaywall).route)
        assertEquals(null, editor.image!!.mask)
    }
}
