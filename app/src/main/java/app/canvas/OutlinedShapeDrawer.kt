package app.canvas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas

/**
 * Draws an optionally outlined rectangle with a color fill and optional grid overlay.
 *
 * @property showOutline Whether to display the outline.
 * @property rect The rectangle bounds to draw.
 * @property showGrid Whether to show a grid overlay.
 * @property fillColor Fill color of the layer.
 * @property strokeColor Color of the outline and the grid lines.
 * @property borderColor Color of the corner marks.
 * @property strokeWidth Stroke width of the outline.
 * @property showRoundedPath Whether to draw the corner marks.
 * @property cornerRadius Length of each arm of a corner mark.
 * @property canvasPath Path reused for drawing the corner marks.
 * @property gridDrawer Optional grid drawing function.
 * @property paintSource Paint used by the layer content.
 */
internal class OutlinedShapeDrawer(
    private val showOutline: Boolean,
    private val rect: Rect,
    private val showGrid: Boolean,
    private val fillColor: Color,
    private val strokeColor: Color,
    private val borderColor: Color,
    private val strokeWidth: Float,
    private val showRoundedPath: Boolean,
    private val cornerRadius: Float,
    private val canvasPath: Path,
    private val gridDrawer: CanvasDrawer?,
    private val paintSource: Paint,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val colorDrawer =
            ColorDrawer(
                color = fillColor,
                rect = rect,
                showGrid = showGrid,
                gridDrawer = gridDrawer,
                strokeWidth = strokeWidth,
                gridColor = strokeColor,
                content = { layerScope ->
                    layerScope.drawIntoCanvas { canvas ->
                        canvas.drawRect(Rect(Offset.Zero, layerScope.size), paintSource)
                    }
                },
            )

        val canvas = scope.drawContext.canvas.nativeCanvas
        // The fill and content are drawn into an offscreen layer so that paintSource can composite
        // against the fill alone, for example through its blend mode, and not against whatever is
        // already on the canvas.
        val saveCount = canvas.saveLayer(null, null)
        colorDrawer.invoke(scope)
        // Restoring before the outline keeps the outline and corner marks out of the layer, so
        // paintSource never affects them.
        canvas.restoreToCount(saveCount)

        // The corner marks are only reachable when the outline is shown; showRoundedPath alone
        // draws nothing.
        if (showOutline) {
            // Draw outline
            scope.drawRect(
                color = strokeColor,
                topLeft = rect.topLeft,
                size = rect.size,
                style = Stroke(width = strokeWidth),
            )
            // Draw corner marks
            if (showRoundedPath) {
                // The shared path is reset on every call; without that, marks from earlier frames
                // would pile up in it.
                canvasPath.apply {
                    reset()
                    // A zero rect leaves the path empty, so no marks collapse onto the origin.
                    if (rect != Rect.Zero) {
                        // Each corner is an L shape, cornerRadius long on each arm, starting on
                        // one edge, passing through the corner and ending on the other edge. It
                        // runs clockwise from the top-left corner.
                        moveTo(rect.topLeft.x, rect.topLeft.y + cornerRadius)
                        lineTo(rect.topLeft.x, rect.topLeft.y)
                        lineTo(rect.topLeft.x + cornerRadius, rect.topLeft.y)
                        moveTo(rect.topRight.x - cornerRadius, rect.topRight.y)
                        lineTo(rect.topRight.x, rect.topRight.y)
                        lineTo(rect.topRight.x, rect.topRight.y + cornerRadius)
                        moveTo(rect.bottomRight.x, rect.bottomRight.y - cornerRadius)
                        lineTo(rect.bottomRight.x, rect.bottomRight.y)
                        lineTo(rect.bottomRight.x - cornerRadius, rect.bottomRight.y)
                        moveTo(rect.bottomLeft.x + cornerRadius, rect.bottomLeft.y)
                        lineTo(rect.bottomLeft.x, rect.bottomLeft.y)
                        lineTo(rect.bottomLeft.x, rect.bottomLeft.y - cornerRadius)
                    }
                }

                // The marks are twice the outline width with round caps and joins, so they stand
                // out over the outline drawn beneath them.
                scope.drawPath(
                    path = canvasPath,
                    color = borderColor,
                    style =
                        Stroke(
                            width = strokeWidth * 2,
                            cap = StrokeCap.Round,
                            join = StrokeJoin.Round,
                        ),
                )
            }
        }
    }
}
