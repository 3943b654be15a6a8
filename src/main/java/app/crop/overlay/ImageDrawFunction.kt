/*
 * Draw callback that paints the layer's current image at the layer's offset with the held
 * background color, or a translucent rectangle over the whole draw area while the layer has no
 * image.
 */
package app.crop.overlay

import app.layer.Layer2
import drawing.DrawScope
import androidx.compose.ui.graphics.Color

internal class ImageDrawFunction(
    val bitmap: Layer2,
    val backgroundColor: Int
) : Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope): Unit {
        val drawScope = p1
        val source = bitmap
        val currentBitmap = source.image()
        // image() is read once, so the null check and the drawn image see the same value within
        // one draw.
        if (currentBitmap != null) {
            drawScope.drawImage(currentBitmap, source.offset(), null, backgroundColor, 26)
        } else {
            // No image yet: fill the area with a translucent placeholder
            drawScope.drawRect(Color.withAlpha(0.2f, Color.BASE), 0L, drawScope.size(), 0.0f, null, 0, 122)
        }
    }
}
