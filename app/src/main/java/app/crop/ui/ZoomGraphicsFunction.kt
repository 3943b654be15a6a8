/*
 * Implements a one-argument function over a transform state, where the integer kind picks one of
 * two branches. The zoom-level branch turns a level's ordinal into a target scale that respects
 * the state's zoom limits. The layer branch copies the state's scale, offset and rotation onto a
 * graphics layer. A private object supplies the bounding helpers.
 */
package app.crop.ui

import app.layout.TransformState
import app.zoom.ZoomLevel
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.functions.Function1

// Kind 0 maps a zoom level to its scale; any other kind applies the transform to a graphics layer.
class ZoomGraphicsFunction(val transformState: TransformState, val kind: Int) :
    Function1<Any, Any?> {
    override fun invoke(obj: Any): Any? {
        if (kind == 0) {
            val transformableZoomLevel = obj as ZoomLevel
            // Ordinal 0 gives 1. Ordinal 1 gives 3 pulled into the state's range, so minZoom 1 and
            // maxZoom 2 give 2. Ordinal 2 gives 5 capped only from above, so maxZoom 4 gives 4 and
            // maxZoom 8 gives 5.
            return when (transformableZoomLevel.ordinal) {
                0 -> 1.0f
                1 -> CoroutineUtils.clamp(
                    3.0f,
                    this.transformState.minZoom,
                    this.transformState.maxZoom
                )

                2 -> CoroutineUtils.limit(
                    5.0f,
                    this.transformState.maxZoom
                )
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            val graphicsLayerScope = obj as GraphicsLayerScope
            val transformState = this.transformState
            val scale = transformState.scale()
            // One scale value goes to both axes, so the layer keeps its aspect ratio.
            graphicsLayerScope.scaleX = scale
            graphicsLayerScope.scaleY = scale
            val offset: Offset = this.transformState.offset()
            graphicsLayerScope.translationX = offset.x
            graphicsLayerScope.translationY = offset.y
            graphicsLayerScope.rotationZ = this.transformState.rotation()
            return Unit
        }
    }
}

/** The range helpers under the names this file uses. */
private object CoroutineUtils {
    /**
     * coerceIn throws IllegalArgumentException when min exceeds max, so the ordinal 1 branch fails
     * if the state's minZoom is above its maxZoom.
     */
    fun clamp(value: Float, min: Float, max: Float) = value.coerceIn(min, max)
    fun limit(value: Float, max: Float) = value.coerceAtMost(max)
}
