/*
 * Runs one MainEvent in the given scope. LoadProjects loads directories through the view model,
 * and ImportProject awaits the import and reports its Result through emitResult. Any other event
 * throws NoWhenBranchMatchedException.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ProcessActionSuspend(private val viewModel: MainActivityViewModel, private val event: MainEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (event) {
            LoadProjects -> viewModel.awaitProjectDirs()
            is ImportProject -> {
                val result = scope.async {
                    LoadProjectSuspend(viewModel, event).invoke()
                }.await()
                viewModel.emitResult(result)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
