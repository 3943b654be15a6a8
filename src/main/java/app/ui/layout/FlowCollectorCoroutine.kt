/*
 * Collects the interactions emitted by source and hands each one to a MasksCollector built with 9
 * and target. It returns only when that flow ends or the coroutine is cancelled.
 */
package app.ui.layout

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import app.masks.ui.MasksCollector
import kotlinx.coroutines.CoroutineScope

class FlowCollectorCoroutine(val source: MutableInteractionSource, val target: MutableState<Boolean>) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.interactions.collect(MasksCollector(9, target))
    }
}
