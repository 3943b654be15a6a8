package app.canvas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate

/**
 * Draws a color fill with optional grid lines inside a transformed layer.
 *
 * If [gridDrawer] is provided, it draws the grid using that callback; otherwise,
 * it draws a simple 3x3 grid manually.
 *
 * @property color The fill color to apply.
 * @property rect The bounds of the area to draw the layer in.
 * @property showGrid Whether to show a grid overlay.
 * @property gridDrawer Optional custom grid drawer callback.
 * @property strokeWidth Stroke width of grid lines.
 * @property gridColor Color of the grid lines.
 * @property content Content drawn translated to the top-left corner of [rect].
 */
internal class ColorDrawer(
    private val color: Color,
    private val rect: Rect,
    private val showGrid: Boolean,
    private val gridDrawer: CanvasDrawer?,
    private val strokeWidth: Float,
    private val gridColor: Color,
    private val content: (DrawScope) -> Unit,
) : (DrawScope) -> Unit {
    /**
     * Drawing order is fill, then content, then grid, so the grid always sits on top of the
     * content.
     */
    override fun invoke(scope: DrawScope) {
        // drawRect without bounds fills the whole scope, not just rect.
        with(scope) {
            // Fill with color
            drawRect(
                color = color,
            )
            // Draw the content
            translate(rect.left, rect.top) {
                // Content draws in coordinates relative to rect, with its origin at rect's
                // top-left corner, but it is not clipped to rect.
                content(this)
            }
        }
        // Draw grid lines
        if (showGrid) {
            // The grid is drawn in scope coordinates over rect, not through the translate used for
            // the content.
            if (gridDrawer != null) {
                // Delegate to the custom grid drawer
                gridDrawer(scope, rect, strokeWidth, gridColor)
            } else {
                // Do it manually
                val cellWidth = rect.width / 3f
                // For a 300 x 150 rect the cells are 100 x 50, giving lines at top + 50 and top +
                // 100, and at left + 100 and left + 200.
                val cellHeight = rect.height / 3f

                // Draw 2 horizontal lines
                for (i in 1..2) {
                    val y = rect.top + i * cellHeight
                    scope.drawLine(
                        color = gridColor,
                        start = Offset(rect.left, y),
                        end = Offset(rect.right, y),
                        strokeWidth = strokeWidth,
                    )
                }

                // Draw 2 vertical lines
                for (i in 1..2) {
                    val x = rect.left + i * cellWidth
                    scope.drawLine(
                        color = gridColor,
                        start = Offset(x, rect.top),
                        end = Offset(x, rect.bottom),
                        strokeWidth = strokeWidth,
                    )
                }
            }
        }
    }
}
