/*
 * Routes each download result into the view model: progress and start update editor state, success
 * opens the downloaded file with the stored timeout, and errors emit a dialog event.
 */
package app.editor

import app.action.ShowErrorDialog
import app.icons.ApiResult
import app.icons.DownloadStarted
import app.icons.ErrorResult
import app.icons.Progress
import app.icons.SuccessResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class IntentCollector(private val viewModel: EditorViewModel, private val timeoutMillis: Long) : FlowCollector<ApiResult> {
    override suspend fun emit(value: ApiResult) {
        // emit waits for handleIntent, so the upstream flow cannot deliver the next result until
        // the current one, including openProject, has finished.
        handleIntent(value)
    }

    private suspend fun handleIntent(intent: ApiResult) {
        when (intent) {
            is Progress -> {
                viewModel.editorState.update {
                    it.copy(downloadProgress = intent.percentage)
                }
            }

            is SuccessResult -> {
                viewModel.openProject(timeoutMillis, intent.filePath)
            }

            is ErrorResult -> {
                viewModel.eventFlow.emit(ShowErrorDialog(intent.message, false))
            }

            is DownloadStarted -> {
                viewModel.editorState.update { it.copy(showProjectDownload = true) }
            }

        }
    }
}
