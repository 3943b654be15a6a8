/*
 * Builds the mask bitmap for the layer, sized after the image held in the shared reference, and
 * chooses how by the mask's type. A double-color mask is decoded from the file path at the image's
 * longer side. A file mask is read as bytes and resized to the image size. A polygon mask is an
 * empty transparent bitmap scaled by the mask's ratios. The layer must have a mask set, or the
 * call throws before any branch runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.imageprocessing

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.toIntSize
import decoding.BitmapDecoder
import errors.MaskFileNotFoundException
import imaging.BitmapUtils
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import layers.ImageLayer
import masks.MaskType
import tools.ImageTools

/** Loads the mask image for the layer, sized after the current image. */
class MaskBitmapLambda(
    val holder: ImageTools,
    val input: Ref.ObjectRef<*>,
    val request: ImageLayer,
    val mask: String,
) {

    suspend operator fun invoke(): ImageBitmap {
        val image = input.element as ImageBitmap
        val maskProcessor = holder.maskProcessor
        val maskValue = request.mask!!
        val bitmap = image.asAndroidBitmap()
        val size = Size(bitmap.width.toFloat(), bitmap.height.toFloat())
        val decoder = maskProcessor.decoder
        return when (maskValue.type) {
            MaskType.DOUBLE_COLOR -> {
                // The path is checked before decoding, and the error reports only the last path
                // segment: "/data/masks/m.png" gives "m.png".
                if (!File(mask).exists()) {
                    throw MaskFileNotFoundException(mask.split("/").last())
                }
                // The target is the image's longer side: a 1200x800 image decodes at 1200.
                BitmapDecoder.decode(maxOf(size.width, size.height).roundToInt(), mask)
            }
            MaskType.FILE -> {
                if (!File(mask).exists()) {
                    throw MaskFileNotFoundException(mask.split("/").last())
                }
                // Bytes come from the processor's file reader and are resized to the exact image
                // size, using a Density built from the decoder's context.
                val bytes = maskProcessor.fileReader.readBytes(mask)
                BitmapUtils.highQualityResize(Density(decoder.context), bytes, size)
            }
            MaskType.POLYGON -> {
                // Transparent canvas, scaled by the mask's width and height factors.
                val intSize = size.toIntSize()
                val height = intSize.height
                val width = intSize.width.toFloat()
                val ratios = maskValue.ratios
                // The first ratio divides the width and the last ratio divides the height. A null
                // or empty list falls back to 1.0, which keeps the image size.
                val widthRatio = ratios?.firstOrNull() ?: 1.0f
                // Example: a 1000x800 image with ratios [0.5, 2.0] gives a 2000x400 bitmap.
                val newWidth = (width / widthRatio).roundToInt()
                val heightRatio = ratios?.lastOrNull() ?: 1.0f
                val blank = Bitmap.createBitmap(
                    newWidth,
                    (height.toFloat() / heightRatio).roundToInt(),
                    Bitmap.Config.ARGB_8888
                )
                // Color 0 is fully transparent, so the canvas starts empty.
                Canvas(blank).drawColor(0)
                blank.asImageBitmap()
            }
        }
    }
}
