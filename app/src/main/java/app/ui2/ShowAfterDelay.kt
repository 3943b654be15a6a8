/*
 * Waits 40 ms when short is set, otherwise ms, then sets to true whatever state the reference
 * holds at that moment.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun showAfterDelay(
    short: Boolean,
    ms: Long,
    handle: Ref.ObjectRef<MutableState<Boolean>>,
) {
    delay(if (short) 40 else ms)
    handle.element.value = true
}
