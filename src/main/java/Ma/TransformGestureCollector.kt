package Ma

import G.awaitPointerDown
import I0.centroid
import I0.centroidPan
import I0.pointerSpan
import I0.rotation
import K0.PassKind
import K0.PointerInputChange
import K0.PointerInputScope
import K0.positionChange
import V4.CropSelectionAction
import app.ui.compose2.awaitEachGesture
import x0.Offset
import kotlin.math.abs

suspend fun PointerInputScope.transformGestures(
    pass: PassKind,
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

        var down = awaitPointerDown(false, pass)
        onGestureStart(down)

        var pointerId = down.id
        do {
            val lastEvent = awaitEvent(pass)
            val events = lastEvent.changes
            // Any change consumed by another handler cancels the gesture: no transform is sent and
            // the loop exits.
            val canceled = events.any { it.isConsumed }
            if (!canceled) {
                var currentAction = events.find { it.id == pointerId }
                if (currentAction == null) currentAction = events.last()
                down = currentAction
                pointerId = down.id

                val currentSpan = pointerSpan(lastEvent, true)
                val prevSpan = pointerSpan(lastEvent, false)
                // A zero span (single pointer) yields no zoom, avoiding division by zero.
                val zoomChange = if (currentSpan == 0f || prevSpan == 0f) 1f else currentSpan / prevSpan

                val rotationChange = rotation(lastEvent)
                val panChange = centroidPan(lastEvent)

                // Accumulate motion until it exceeds the touch slop.
                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    totalRotation += rotationChange
                    pan += panChange
                    val span = pointerSpan(lastEvent, false)
                    val zoomMotion = abs(1 - zoom) * span
                    // Converts accumulated degrees to arc length at the current span, so rotation
                    // is compared against slop in pixels.
                    val rotationMotion = abs(totalRotation * 3.1415927f * span / 180f)
                    val panMotion = pan.getDistance()
                    if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                        pastTouchSlop = true
                        // With panZoomLock, rotation stays disabled for the rest of the gesture
                        // when slop was crossed mainly by pan or zoom.
                        lockRotation = panZoomLock && rotationMotion < touchSlop
                    }
                }
                if (pastTouchSlop) {
                    val centroidOffset = centroid(lastEvent, false)
                    val rotationToUse = if (lockRotation) 0f else rotationChange
                    // Skips callbacks when nothing changed, e.g. an event with zero movement.
                    if (rotationToUse != 0f || zoomChange != 1f || panChange != Offset.Zero) {
                        onGesture.transform(centroidOffset, panChange, zoomChange, rotationToUse, down, events)
                    }
                    // Only moved changes are consumed, and only after slop, so small jitter
                    // remains visible to other handlers.
                    if (consume) events.forEach { if (it.positionChange(false) != Offset.Zero) it.consume() }
                }
            }
        } while (!canceled && events.any { it.pressed })
        onGestureEnd(down)
    }
}
