/*
 * Recomputes handle placement whenever the selected layer or the handle state changes, and pushes
 * each result to updateGrabLayerState.
 */
package app.editor

import app.editor3.GrabLayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.dropWhile

internal class StateCombiner(private val viewModel: EditorViewModel) {
    suspend fun CoroutineScope.run() {
        val builder = HandleConfigBuilder(viewModel)
        // dropWhile skips only the leading default states; after the first non-default result,
        // default states pass through too.
        combine(
            viewModel.selectedLayerState.asStateFlow(),
            viewModel.handleState.asStateFlow(),
        ) { layer, state ->
            builder.build(layer, state)
        }
            .dropWhile { it == GrabLayerState() }
            .collect { viewModel.updateGrabLayerState(it) }
    }
}
