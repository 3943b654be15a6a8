/*
 * Wraps an action so it runs only when more than intervalMillis have passed since the last run.
 * The time of that run is kept in lastRunHolder, read as a LongState.
 */
package app.coroutine

import java.time.Clock
import runtime.ContinuationState
import runtime.LongState
import time.TimedEvent

class ThrottledAction(
    val intervalMillis: Long,
    val wrappedAction: () -> Unit,
    val lastRunHolder: ContinuationState
) : () -> Unit {
    override fun invoke() {
        val now = TimedEvent(Clock.systemUTC().instant()).millis()
        val state = lastRunHolder as LongState
        // The comparison is strict. With an interval of 500 and a last run at 1000, a call at 1500
        // is skipped and a call at 1501 runs.
        if (now - state.value() > intervalMillis) {
            state.setValue(now)
            wrappedAction()
        }
    }
}
