/*
 * Runs once per pointer gesture: the first down goes to onStart, later events are polled until no
 * pointer stays pressed, and the last tracked change goes to onEnd. A timer started at each down
 * gates onMove, so changes that arrive before delayMs are dropped, not queued.
 */
package Ma

import androidx.compose.foundation.gestures.awaitFirstDown as awaitPointerDown
import androidx.compose.ui.input.pointer.PointerEventPass as PassKind
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.delay as delayCoroutine
import androidx.compose.foundation.gestures.awaitEachGesture
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun PointerInputScope.gestureLauncher(
    requireUnconsumed: Boolean,
    pass: PassKind,
    onStart: (PointerInputChange) -> Unit,
    onMove: (List<PointerInputChange>) -> Unit,
    onEnd: (PointerInputChange) -> Unit,
    delayMs: Long
) {
    coroutineScope {
        awaitEachGesture {
            val down = awaitPointerDown(requireUnconsumed, pass)
            onStart(down)

            var checkId = down.id
            // Moves are only reported once the delay has elapsed.
            var delayElapsed = false
            // The timer runs beside the event loop and only sets this gesture's flag.
            launch {
                delayCoroutine(delayMs)
                delayElapsed = true
            }
            var lastAction = down
            while (true) {
                val event = awaitPointerEvent(pass)
                val changes = event.changes
                if (changes.none { it.pressed }) break
                // If the tracked pointer is gone, the event's last change becomes the tracked one.
                lastAction = changes.find { it.id == checkId } ?: changes.last()
                checkId = lastAction.id
                if (delayElapsed) onMove(changes)
            }
            onEnd(lastAction)
        }
    }
}
