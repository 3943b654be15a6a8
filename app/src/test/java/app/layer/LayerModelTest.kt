/*
 * Checks the stored form of layer values against a 1000x500 canvas: a frame written as fractions
 * and read back equal, a malformed frame read as a failure, a transform's rotation kept in
 * radians, and blend modes looked up by their stored names.
 */
package app.layer

import app.common.PackedSizeFactory
import app.encoding.FrameEncoder
import app.encoding.TransformEncoder
import app.model.FrameModel
import app.model.OffsetDelta
import app.render.decoders.FrameDataDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayerModelTest {
    /**
     * Width 1000 and height 500 packed into one value, the form the encoder and decoder take.
     */
    private val canvas = PackedSizeFactory.pack(1000f, 500f)

    @Test
    fun frameIsStoredRelativeToTheCanvasAndReadBack() {
        // Traced: the first two values are the top-left corner, so the centre is (125+125,
        // 62.5+62.5) = (250, 125), and (250/1000, 125/500) = (0.25, 0.25); the size is (250/1000,
        // 125/500) = (0.25, 0.25).
        val frame = FrameModel(125f, 62.5f, 250f, 125f)
        val stored = FrameEncoder.computeFrameBounds(frame, canvas)
        // centre and size as fractions of the canvas
        assertEquals(listOf(listOf(0.25, 0.25), listOf(0.25, 0.25)), stored)
        assertEquals(frame, FrameDataDecoder.decodeFrame(stored, canvas))
    }

    @Test
    fun malformedFrameIsAFailure() {
        // One inner list holding a single number cannot give a centre and a size, and the decoder
        // reports this as a failed Result rather than by throwing.
        val result = FrameDataDecoder.decodeFrame(listOf(listOf(0.5)), canvas)
        assertTrue((result as Result<*>).isFailure)
    }

    @Test
    fun transformStoresScaleAndRotationInRadians() {
        // The third value, 180 degrees, is stored as π radians, while the scale pair is kept as
        // given.
        val stored = TransformEncoder.encode(OffsetDelta(2f, 2f, 180f, 0L))
        assertEquals(listOf(2f, 2f), stored.scale)
        assertEquals(Math.PI.toFloat(), stored.rotation, 1e-5f)
    }

    @Test
    fun blendModesAreFoundByStoredName() {
        // There are sixteen modes in all; a stored name no mode matches falls back to
        // NormalBlendMode rather than failing.
        assertEquals(16, (BlendMode.lazyValues.value as List<*>).size)
        assertEquals(MultiplyBlendMode.INSTANCE, BlendModes.toBlendMode("multiplyBlendMode"))
        assertEquals(NormalBlendMode.INSTANCE, BlendModes.toBlendMode("unknown"))
    }
}
