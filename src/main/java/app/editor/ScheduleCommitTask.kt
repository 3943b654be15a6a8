/*
 * Restores a project from its source when the source's details report available; otherwise runs
 * launchLayerLoad on the I/O dispatcher, then starts loadProject.
 */
package app.editor

import androidx.lifecycle.viewModelScope
import app.project.ProjectSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ScheduleCommitTask(
    private val frameSource: ProjectSource,
    private val viewModel: EditorViewModel,
    private val delay: Long
) {
    suspend fun CoroutineScope.run() {

        // Reuse the available source directly; otherwise prepare it in the background first.
        if (frameSource.details?.isAvailable() == true) {
           viewModel.restoreProject(frameSource, delay)
        } else {
            val io = viewModel.dispatchersProvider.io
            withContext(io) {
                viewModel.launchLayerLoad(delay)
            }
            // Launched in viewModelScope, so run returns without awaiting the load; the job is
            // kept in loadJob.
            viewModel.loadJob = viewModel.viewModelScope.launch {
                viewModel.loadProject(delay)
            }
        }
    }
}
