/*
 * Tests PotraceNative under Robolectric on bitmaps drawn with native graphics. Tracing an opaque
 * black shape on a transparent 100x80 bitmap must give a path that matches it, and an empty bitmap
 * must trace to an empty path. hasTransparentPixels must tell a partly covered bitmap from a fully
 * covered one. Every fixture comes from shape(), so all of them share the same size and colour.
 */
package com.elvibex.potrace

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asImageBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The JNI stand-in (stubs/potrace) is loaded once per JVM: the tests that trace stay in one sandbox
// (plain Application, native graphics).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PotraceNativeTest {
    /**
     * A new ARGB_8888 bitmap starts fully transparent, so only what the lambda draws in opaque
     * black is set.
     */
    private fun shape(draw: Canvas.(Paint) -> Unit): Bitmap =
        Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888).also { Canvas(it).draw(Paint().apply { color = Color.BLACK }) }

    @Test
    fun traceFollowsTheOpaqueShape() {
        val rect = shape { drawRect(20f, 10f, 70f, 50f, it) }
        // The rectangle spans x 20..70 and y 10..50, and the traced bounds must match it within
        // half a pixel.
        val bounds = PotraceNative().traceImage(rect.asImageBitmap()).getBounds()
        assertEquals(20f, bounds.left, 0.5f)
        assertEquals(10f, bounds.top, 0.5f)
        assertEquals(70f, bounds.right, 0.5f)
        assertEquals(50f, bounds.bottom, 0.5f)

        // A curved shape: the traced path, filled again, covers the same pixels but for its rim
        // (at most two pixels along the 157-pixel circumference).
        val circle = shape { drawCircle(50f, 40f, 25f, it) }
        val path = PotraceNative().traceImage(circle.asImageBitmap()).asAndroidPath()
        val filled = shape { drawPath(path, it) }
        // All 8000 pixels are compared, with pixel i at x = i % 100 and y = i / 100.
        val differing = (0 until 100 * 80).count { circle.getPixel(it % 100, it / 100) != filled.getPixel(it % 100, it / 100) }
        // Two pixels along the 157-pixel circumference come to 314, just under the 320 allowed.
        assertTrue("$differing pixels differ", differing < 320)
        // The centre pixel must match, which shows the traced fill is not inverted.
        assertEquals(circle.getPixel(50, 40), filled.getPixel(50, 40))
    }

    @Test
    fun emptyImageTracesToAnEmptyPath() {
        assertTrue(PotraceNative().traceImage(shape { }.asImageBitmap()).isEmpty)
    }

    @Test
    fun transparentPixelsAreFound() {
        val native = PotraceNative()
        // Covering only the left half leaves transparent pixels, while covering all 100x80 leaves
        // none.
        assertTrue(native.hasTransparentPixels(shape { drawRect(0f, 0f, 50f, 80f, it) }.asImageBitmap()))
        assertFalse(native.hasTransparentPixels(shape { drawRect(0f, 0f, 100f, 80f, it) }.asImageBitmap()))
    }
}
