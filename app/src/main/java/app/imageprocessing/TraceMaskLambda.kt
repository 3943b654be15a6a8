/*
 * Turns the layer's image into a vector path with the native tracer and returns it with the size
 * of the bitmap that was traced. When the layer has both a mask image and a mask, it first builds
 * a frame-sized bitmap in which the image shows only where the mask is opaque, and traces that.
 * Otherwise it traces the shared input image as it is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.imageprocessing

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toIntSize
import com.elvibex.potrace.PotraceNative
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import layers.ImageLayer
import tools.ImageTools

/** Traces the (optionally masked) image into a path together with the traced size. */
class TraceMaskLambda(
    val holder: ImageTools,
    val input: Ref.ObjectRef<*>,
    val request: ImageLayer
) {

    suspend operator fun invoke(): Pair<Path, IntSize> {
        val maskImage = request.maskImage
        if (maskImage != null) {
            val mask = request.mask
            if (mask != null) {
                val image = input.element as ImageBitmap
                val rect = mask.cropRect
                val size = request.frame.size.toIntSize()
                // Apply the mask: draw it first, then the image scaled to the mask rectangle with SrcIn.
                val width = size.width
                // The image is stretched so that the mask's fractional rectangle spans the whole
                // frame. Example: a frame 400 wide with a rectangle width of 0.5 gives a scaled
                // width of 800.
                val scaledWidth = width / rect.width
                val height = size.height
                val scaledHeight = height / rect.height
                // Negative offsets shift the image so the rectangle's corner lands at (0, 0).
                // Example: left 0.25 with a scaled width of 800 gives offsetX -200.
                val offsetX = (-rect.left * scaledWidth).roundToInt()
                val offsetY = (-rect.top * scaledHeight).roundToInt()
                // The output bitmap uses the frame's size but takes the input image's config,
                // alpha and color space.
                val masked = ImageBitmap(width, height, image.config, image.hasAlpha, image.colorSpace)
                val canvas = Canvas(masked)
                canvas.drawImageRect(
                    image = maskImage,
                    dstOffset = IntOffset.Zero,
                    dstSize = size,
                    paint = Paint()
                )
                val dstOffset = IntOffset(offsetX, offsetY)
                val dstSize = IntSize(scaledWidth.roundToInt(), scaledHeight.roundToInt())
                val paint = Paint()
                // SrcIn keeps the image only where the mask already drawn has alpha, so the mask
                // must be drawn first.
                paint.blendMode = BlendMode.SrcIn
                canvas.drawImageRect(
                    image = image,
                    dstOffset = dstOffset,
                    dstSize = dstSize,
                    paint = paint
                )
                val path = PotraceNative().traceImage(masked)
                // This size equals the frame size, not the input image's size.
                val tracedSize = IntSize(masked.width, masked.height)
                return Pair(path, tracedSize)
            }
        }
        val image = input.element as ImageBitmap
        val path = PotraceNative().traceImage(image)
        // Without a complete mask pair, the traced size is the input image's own dimensions.
        val tracedSize = IntSize(
            (input.element as ImageBitmap).width,
            (input.element as ImageBitmap).height
        )
        return Pair(path, tracedSize)
    }
}
