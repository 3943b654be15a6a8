/*
 * Handles the selection of one font. Non-premium users choosing a premium font are sent a
 * ShowEvent and stop there. An already downloaded font is applied at once. Any other font is
 * downloaded, with its progress flags shown in the view model's state. Each step replaces the
 * whole FontsState, so any error text is cleared every time.
 */
package app.fonts2

import app.paywall.ShowEvent
import app.paywall.model.ExportEvent
import app.ui.destinations.navigate
import font.model.FontModel

class DownloadFontJob(
    private val viewModel: FontsViewModel,
    private val font: FontModel
) {
    suspend fun run() {
        if (!viewModel.appSubscriptionStatus.observePremium().value && font.isPremium) {
            viewModel.appContext.navigate(ShowEvent(ExportEvent.Fonts))
            return
        }

        // Inside this block the receiver is the view model, so eventChannel, state and
        // fontsDownloadManager are its members; the early returns leave run() outright and skip
        // onFailure.
        viewModel.runCatching {
            if (font.isDownloaded) {
                eventChannel.emit(ApplyFont(font))
                state.value = FontsState(updateFontSelection(font, isSelected = true))
                return
            }

            state.value = FontsState(updateFontSelection(font, isSelected = false, isDownloading = true))

            val fontUrl = font.url.takeIf { it?.startsWith("http://") == true }
                ?.replace("http://", "https://") ?: font.url ?: ""
            val downloadedPath = fontsDownloadManager.downloadFont(fontUrl, font.saveName, {})
            // A null path is a failure without an exception: the spinner is cleared and the font
            // stays unselected and not downloaded.
            if (downloadedPath == null) {
                state.value = FontsState(
                    updateFontSelection(font, isSelected = false, isDownloaded = false, isDownloading = false)
                )
                return
            }

            eventChannel.emit(ApplyFont(font))
            state.value = FontsState(
                updateFontSelection(font, isDownloaded = true, isSelected = true, isDownloading = false)
            )
        }.onFailure { error ->
            error.printStackTrace()
            viewModel.state.value = FontsState(
                viewModel.updateFontSelection(font, isSelected = false, isDownloading = false)
            )
        }
    }
}
