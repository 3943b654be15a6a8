/*
 * Detects pan, pinch zoom and rotation for each gesture and passes per-event deltas to
 * onGesture.transform once the combined motion passes the touch slop. One pointer is tracked by
 * id, falling back to the event's last change, and is handed to transform and onGestureEnd. The
 * loop stops when every pointer is up or any change is already consumed.
 */
package Ma

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import V4.CropSelectionAction
import app.ui.compose2.awaitEachGesture
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs

suspend fun PointerInputScope.transformGestures(
    pass: PointerEventPass,
    panZoomLock: Boolean,
    onGesture: CropSelectionAction,
    consume: Boolean,
    onGestureStart: (PointerInputChange) -> Unit,
    onGestureEnd: (PointerInputChange) -> Unit,
) {
    awaitEachGesture {
        val touchSlop = viewConfiguration.touchSlop
        var totalRotation = 0f
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        var lockRotation = false

        // Passing false lets a down that was already consumed still start the gesture.
        var down = awaitFirstDown(false, pass)
        onGestureStart(down)

        var pointerId = down.id
        do {
            val lastEvent = awaitEvent(pass)
            val events = lastEvent.changes
            // A consumed change anywhere in the event skips processing and ends the loop.
            val canceled = events.any { it.isConsumed }
            if (!canceled) {
                var currentAction = events.find { it.id == pointerId }
                if (currentAction == null) currentAction = events.last()
                down = currentAction
                pointerId = down.id

                val currentSpan = lastEvent.calculateCentroidSize(true)
                val prevSpan = lastEvent.calculateCentroidSize(false)
                // The ratio of current to previous pointer spread: 120 / 100 gives 1.2. A zero
                // span, as with one pointer, gives 1, which means no zoom.
                val zoomChange = if (currentSpan == 0f || prevSpan == 0f) 1f else currentSpan / prevSpan

                val rotationChange = lastEvent.calculateRotation()
                val panChange = lastEvent.calculatePan()

                // Accumulate motion until it exceeds the touch slop.
                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    totalRotation += rotationChange
                    pan += panChange
                    val span = lastEvent.calculateCentroidSize(false)
                    val zoomMotion = abs(1 - zoom) * span
                    // Each kind of motion becomes a pixel distance that can be compared with the
                    // slop. Zoom 1.1 at span 100 gives 10, and 10 degrees at span 100 gives an arc
                    // of about 17.5.
                    val rotationMotion = abs(totalRotation * 3.1415927f * span / 180f)
                    val panMotion = pan.getDistance()
                    if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                        pastTouchSlop = true
                        // Rotation stays at zero for the rest of the gesture when the lock is
                        // requested and rotation was not what crossed the slop.
                        lockRotation = panZoomLock && rotationMotion < touchSlop
                    }
                }
                if (pastTouchSlop) {
                    val centroidOffset = lastEvent.calculateCentroid(false)
                    val rotationToUse = if (lockRotation) 0f else rotationChange
                    if (rotationToUse != 0f || zoomChange != 1f || panChange != Offset.Zero) {
                        onGesture.transform(centroidOffset, panChange, zoomChange, rotationToUse, down, events)
                    }
                    // Only changes that moved are consumed.
                    if (consume) events.forEach { if (it.positionChange() != Offset.Zero) it.consume() }
                }
            }
        } while (!canceled && events.any { it.pressed })
        onGestureEnd(down)
    }
}
