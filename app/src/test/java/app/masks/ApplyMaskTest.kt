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
import app.editor.event.OnMaskSelected
import app.filter.EditorSession
import app.filter.ShowPaywall
import app.filter3.Mask
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.roundToInt

/** A mask applied to the selected image layer through EditorViewModel (ApplyMaskAction), then removed with its file. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApplyMaskTest {
    private val editor by lazy { EditorSession(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }) }

    @After fun stop() = editor.close()

    private fun mask(premium: Boolean) = Mask("Basic", "square", "basic", "http://files/masks/square/org.png", "png", premium, 1f)

    /** The layer's mask file: 20 by 20, opaque from 5 to 15 only. */
    private fun maskFile() = File(editor.projectDir + "/Photos/" + editor.image!!.media.filename.substringBefore(".") + "-mask.png").apply {
        parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        for (y in 5 until 15) for (x in 5 until 15) bitmap.setPixel(x, y, Color.WHITE)
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test fun theLayerShowsThroughTheTracedMaskAndRemovingItDeletesTheMaskFile() {
        val file = maskFile()
        editor.send(OnMaskSelected(mask(false), file.path)) { editor.image?.path != null }
        val layer = editor.image!!
        assertEquals(listOf(0, 255), listOf(1, 10).map { Color.alpha(layer.maskBitmap!!.asAndroidBitmap().getPixel(it, it)) })
        // traced on the layer's 196 px frame: the square's quarter to three quarters
        val bounds = RectF().also { layer.path!!.asAndroidPath().computeBounds(it, true) }
        assertEquals(listOf(49, 49, 147, 147), listOf(bounds.left, bounds.top, bounds.right, bounds.bottom).map { it.roundToInt() })
        val canvas = runBlocking { editor.vm.loadBitmapAsync(DpSize(392.dp, 392.dp)) }.asAndroidBitmap()
        assertEquals(listOf(Color.WHITE, Color.BLUE), listOf(110, 196).map { canvas.getPixel(it, it) })
        editor.send(MaskRemoved) { editor.image?.mask == null }
        assertFalse(file.exists())
        assertEquals(null, editor.image!!.maskBitmap)
    }

    @Test fun aPremiumMaskForAFreeUserOpensThePaywall() {
        val shown = editor.vm.viewModelScope.async { editor.vm.eventFlowReadOnly.first { it is ShowPaywall } }
        editor.send(OnMaskSelected(mask(true), maskFile().path)) { shown.isCompleted }
        assertEquals("store/masks", (shown.getCompleted() as ShowPaywall).route)
        assertEquals(null, editor.image!!.mask)
    }
}
