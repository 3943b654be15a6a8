/*
 * Calls onTick over and over while visibleState stays true, checking visibility before each tick
 * and suspending between ticks. It returns at once without ticking when the state is false or
 * enabled is off.
 */
package app.ui.layout

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource

class PollingCoroutine(val enabled: Boolean, val onTick: () -> Unit, val visibleState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!visibleState.value || !enabled) {
            return
        }
        // The mark is taken once before the loop, so the faster interval starts 1500 ms after the
        // first tick, which is about 75 ticks at 20 ms, not counting the time onTick itself takes.
        val mark = TimeSource.Monotonic.markNow()
        while (visibleState.value) {
val slowThreshold = 1500.milliseconds
// After the threshold has passed, ticks repeat faster.
val interval = if (mark.elapsedNow() >= slowThreshold) 2.milliseconds else 20.milliseconds
onTick()
delay(interval)
        }
    }
}
