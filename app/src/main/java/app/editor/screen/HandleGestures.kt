package app.editor.screen

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.dp
import app.common.PackedSizeFactory
import app.editor.actions.handleBox
import app.editor.event.EditorEvent
import app.editor.event.SelectionViewGrabDragEnded
import app.editor.event.SelectionViewGrabDragged
import app.editor3.TouchHandler
import app.layer.BackgroundLayer2
import app.layer.Layer2

/**
 * A press within 24 dp of a handle (corners; a text's sides too) of the selected layer (not the background) drags the
 * nearest such handle: the press and each move are consumed before the canvas' tap and transform
 * gestures see them (which leave the layer be), each move goes to the view model in canvas pixels,
 * and the release ends the drag.
 */
suspend fun PointerInputScope.dragHandles(canvasSize: Size, selected: () -> Layer2?, send: (EditorEvent) -> Unit) {
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        val layer = selected()?.takeIf { it !is BackgroundLayer2 } ?: return@awaitEachGesture
        val toCanvas = canvasSize.width / size.width
        val box = handleBox(layer)
        val grab = handles(layer, box).mapValues { (it.value - down.position * toCanvas).getDistance() / toCanvas }
            .filterValues { it <= 24.dp.toPx() }.minByOrNull { it.value }?.key ?: return@awaitEachGesture
        down.consume()
        while (true) {
            val change = awaitPointerEvent(PointerEventPass.Initial).changes.firstOrNull { it.id == down.id } ?: break
            if (!change.pressed) break
            val moved = change.positionChange() * toCanvas
            change.consume()
            if (moved.x != 0f || moved.y != 0f) send(SelectionViewGrabDragged(grab, PackedSizeFactory.pack(moved.x, moved.y)))
        }
        send(SelectionViewGrabDragEnded(grab))
    }
}

/** The selected layer's handles: the four corners, and on a text the middles of its sides (which re-wrap it). */
fun handles(layer: Layer2, box: androidx.compose.ui.geometry.Rect) = mapOf(
    TouchHandler.TopLeft to box.topLeft, TouchHandler.TopRight to box.topRight,
    TouchHandler.BottomLeft to box.bottomLeft, TouchHandler.BottomRight to box.bottomRight
) + if (layer is app.layer.TextLayer2) mapOf(TouchHandler.LeftResizer to box.centerLeft, TouchHandler.RightResizer to box.centerRight) else emptyMap()
