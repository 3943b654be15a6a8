/*
 * Draws an image bitmap centred in the draw scope, applying a centring offset before the draw and
 * its negation afterwards.
 */
package app.render

import l.o_2
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope

class ImagePainter(
    val imageHeight: Int,
    val imageWidth: Int,
    val image: ImageBitmap,
    val srcWidth: Int,
    val srcHeight: Int,
    val alpha: Float,
    val colorFilter: ColorFilter?,
    val filterQuality: Int
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val canvasWidth = x0.e_2.e(drawScope.g()).toInt()
        val canvasHeight = x0.e_2.b(drawScope.g()).toInt()
        // Each offset is half the spare space on its axis. A 101-pixel canvas with a 60-pixel
        // image gives 20.5, and an image larger than the canvas gives a negative offset.
        val top = (-imageHeight + canvasHeight) / 2.0f
        val left = (-imageWidth + canvasWidth) / 2.0f
        // Centers the image on the canvas for the duration of the draw call.
        (drawScope.L().k as P8.c_2).W(left, top)
        // The finally block reapplies the negated offsets even if drawing throws.
        try {
            val srcSize = o_2.a(srcWidth, srcHeight)
            val dstSize = o_2.a(imageWidth, imageHeight)
            DrawScope.i0(drawScope, image, 0L, srcSize, 0L, dstSize, alpha, null, colorFilter, 0, filterQuality, 330)
        } finally {
            (drawScope.L().k as P8.c_2).W(-left, -top)
        }
    }
}
