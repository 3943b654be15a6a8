/*
 * Crops the bitmap held in the shared reference to the layer's crop rectangle. The rectangle is
 * given as fractions of the image size, so it is scaled to pixels and then cut out as a new
 * sub-bitmap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.imageprocessing

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.jvm.internal.Ref
import app.layer.ImageLayer2 as ImageLayer

/** Crops the current image to the layer's normalized crop rectangle. */
@Suppress("UNUSED_PARAMETER")
suspend fun cropBitmap(
    holder: Any?,
    input: Ref.ObjectRef<*>,
    request: ImageLayer
): ImageBitmap {
    run {
        val image = input.element as ImageBitmap
        val size = Size(image.width.toFloat(), image.height.toFloat())
        // The layer must carry crop info; a null value throws here.
        val rect = request.cropInfo!!
        // Scale the normalized rectangle to pixels.
        val scaled = rect.copy(
            x = size.width * rect.left,
            y = size.height * rect.top,
            width = size.width * rect.width,
            height = size.height * rect.height
        )
        // Example: for a 1000x800 image and a rectangle of left 0.1, top 0.25, width 0.5 and
        // height 0.5, the cut starts at (100, 200) and is 500x400. Fractional pixels are truncated
        // by toInt, and Android's createBitmap throws if the rectangle reaches past the source
        // bounds.
        val bitmap = Bitmap.createBitmap(
            image.asAndroidBitmap(),
            scaled.left.toInt(),
            scaled.top.toInt(),
            scaled.width.toInt(),
            scaled.height.toInt()
        )
        return bitmap.asImageBitmap()
    }
}
