package app.canvas

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * Draws a bitmap centered in the draw scope at the specified [width] and [height] size.
 *
 * The bitmap is scaled to match [width]/[height] and positioned so that its center aligns
 * with the center of the draw scope area.
 *
 * @property bitmap The bitmap to draw.
 * @property width The width in pixels to draw the bitmap at.
 * @property height The height in pixels to draw the bitmap at.
 */
internal class CenteredBitmapDrawer(
    private val bitmap: ImageBitmap,
    private val width: Int,
    private val height: Int,
) : (DrawScope) -> Unit {
    /**
     * The full bitmap is scaled into width x height, so a size with a different aspect ratio
     * stretches it rather than cropping.
     */
    override fun invoke(scope: DrawScope) {
        // Get the size of the draw scope in whole pixels
        val canvasWidth = scope.size.width.roundToInt()
        val canvasHeight = scope.size.height.roundToInt()

        // Calculate top-left position so bitmap is centered
        val topLeftX = (canvasWidth - width) / 2
        // Integer division floors the offset; e.g. canvas 101 wide with width 50 gives (101 - 50)
        // / 2 = 25, leaving one extra pixel on the right. A bitmap larger than the canvas gets a
        // negative offset and is clipped equally on both sides.
        val topLeftY = (canvasHeight - height) / 2

        scope.drawImage(
            image = bitmap,
            srcOffset = IntOffset(0, 0),
            srcSize = IntSize(bitmap.width, bitmap.height),
            dstOffset = IntOffset(topLeftX, topLeftY),
            dstSize = IntSize(width, height),
        )
    }
}
