/*
 * Applies one gesture step to a layer: scale multiplies by zoom, rotation adds the gesture's
 * rotation, and the frame's top-left moves by the pan.
 */
package app.editor

import androidx.compose.ui.geometry.Offset
import app.action.DispatchUtils
import app.editor3.GestureChange
import app.editor3.OffsetDelta
import app.layer.Layer2

internal suspend fun EditorViewModel.PanGestureHandler(
    transformState: Layer2,
    change: GestureChange,
): Layer2 {
    val layer = transformState
    val zoom = change.zoom
    // E.g. scaleX 2 with zoom 1.5 becomes 3.
    return DispatchUtils.transformLayer(
        transformState, OffsetDelta(
            layer.currentTransform.scaleX * zoom,
            layer.currentTransform.scaleY * zoom,
            layer.currentTransform.rotation + change.rotation,
            Offset(0.5f, 0.5f)
        ), layer.frame.topLeft + change.pan
    )
}
