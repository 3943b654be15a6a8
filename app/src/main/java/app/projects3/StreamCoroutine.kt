/*
 * Catch handler for uiState that emits a failure as an Error state.
 */
package app.projects3

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ProjectsState>.emitError(error:Throwable) {
    emit(Error(error))
}
