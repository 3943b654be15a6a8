/*
 * Coroutine body that collects the view model's mask use-case flow and hands each emitted value to
 * showMasks, with an empty completion handler.
 */
package app.masks.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion

class LoadMasksContinuation(
    val viewModel: MasksViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getMasksUseCase()
            .onCompletion { }
            .collect { viewModel.showMasks(it) }
    }
}
