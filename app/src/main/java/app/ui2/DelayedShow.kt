/*
 * Suspends for 90 ms, then sets the given state to true.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayedShow(ready: MutableState<Boolean>) {
    delay(90L)
    ready.value = true
}
