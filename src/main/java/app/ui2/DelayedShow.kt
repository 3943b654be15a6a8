package app.ui2

import androidx.compose.runtime.MutableState
import app.support2.SharedHelpers

suspend fun delayedShow(ready: MutableState<Boolean>) {
    // A fixed 90 ms pause before showing; ready is never set back to false.
    SharedHelpers.delayCoroutine(90L)
    ready.value = true
}
