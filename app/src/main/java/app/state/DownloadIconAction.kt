/*
 * Downloads one sticker by id through the view model's downloader and reports to the callback
 * first LoadingState, then a SuccessState or an ErrorState. On success the same file is also
 * emitted to fileFlow, and both paths mark it as SVG.
 */
package app.state

import app.asset.flow.DownloadedFileType
import app.asset.flow.ErrorState
import app.asset.flow.LoadingState
import app.asset.flow.SuccessState
import app.asset.flow.DownloadState

class DownloadIconAction(
    private val viewModel: StickerViewModel,
    private val resultCallback: (DownloadState) -> Unit,
    private val iconId: String
) {

    suspend operator fun invoke() {
        // Sent before the download starts so observers can show progress, whether or not the job
        // stays active.
        resultCallback.invoke(LoadingState)
        val result = viewModel.downloader.downloadSticker(iconId, "000000")

        result.onSuccess { content ->
            // Results are only reported while the download job is still active
            if (viewModel.onDownload?.isActive == true) {
                /**
                 * Also update flow [StickerViewModel.fileFlow]
                 * */
                viewModel.fileFlow.emit(OnStickerFileDownloaded(content, DownloadedFileType.SVG))
                /** Update result to observers*/
                resultCallback.invoke(SuccessState(content, DownloadedFileType.SVG))
            }
        }.onFailure { error ->
            if (viewModel.onDownload?.isActive == true) {
                // A failure without a message is reported with an empty string.
                resultCallback.invoke(ErrorState(error.message ?: ""))
            }
        }
    }
}
