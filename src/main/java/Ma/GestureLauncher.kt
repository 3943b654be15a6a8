package Ma

import G.awaitPointerDown
import K0.PassKind
import K0.PointerInputChange
import K0.PointerInputScope
import app.support2.delayCoroutine
import app.ui.compose2.awaitEachGesture
import oc.coroutineScope
import oc.launch

/**
 * Reports a press, every later event while any pointer stays down, and the final change; moves
 * before delayMs are dropped.
 */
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
            // Child launched in the outer scope; the loop never waits for it, so it only flips the
            // flag.
            launch {
                delayCoroutine(delayMs)
                delayElapsed = true
            }
            var lastAction = down
            while (true) {
                val event = awaitEvent(pass)
                val changes = event.changes
                // The gesture ends when no pointer is pressed; onEnd gets the last tracked change,
                // not necessarily a release.
                if (changes.none { it.pressed }) break
                // Follows the original pointer while present; once it lifts, tracking hops to the
                // last change and sticks to that id.
                lastAction = changes.find { it.id == checkId } ?: changes.last()
                checkId = lastAction.id
                if (delayElapsed) onMove(changes)
            }
            onEnd(lastAction)
        }
    }
}
