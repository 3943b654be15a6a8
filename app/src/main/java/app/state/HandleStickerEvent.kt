/*
 * Dispatches one sticker screen event to the view model. Downloaded files go straight to fileFlow.
 * Action clicks and download clicks are checked against premium status: they either send the
 * paywall event on eventChannel or launch a job whose handle is kept in onDownload. Search queries
 * either reset the search state or go to queryInput.
 */
package app.state

import androidx.lifecycle.viewModelScope
import app.asset.flow.OnActionClicked
import app.asset.flow.OnSearch
import app.asset.flow.OnStickerDownloaded
import app.paywall.ShowEvent
import app.paywall.model.ExportEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HandleStickerEvent(
    private val event: StickerEvent,
    private val viewModel:StickerViewModel
    ) {

    suspend operator fun invoke() {
        when(event) {
            is StickerScreenEvent -> {
                when(event.presetActions) {
                    /** Handle download*/
                    is OnStickerDownloaded ->  {
                        viewModel.fileFlow.emit(OnStickerFileDownloaded(event.presetActions.filePath, event.presetActions.downloadedFileType))
                    }
                    /** Handle new action*/
                    is OnActionClicked -> {
                        // A still running job is cancelled before the new click is handled, so a
                        // late download result from it is no longer reported, because
                        // DownloadIconAction checks isActive.
                        if (viewModel.onDownload?.isActive == true) {
                            viewModel.onDownload?.cancel()
                        }
                        // The premium field is nullable, so only an explicit true needs a
                        // subscription, and null counts as free.
                        if (event.presetActions.action.premium == true && !viewModel.subscriptionManager.observePremium().value) {
                            viewModel.eventChannel.send(ShowEvent(ExportEvent.Stickers))
                        } else {
                            viewModel.onDownload = viewModel.viewModelScope.launch {
                                HandleStickerAction(viewModel, event).invoke()
                            }
                        }
                    }
                    is OnSearch -> {
                        // An empty query hides search and shows an empty result list instead of
                        // starting a search.
                        if (event.presetActions.query.isEmpty()) {
                            viewModel.stateFlow.update {
                                it.copy(showSearch = false, searchStickersState = LoadedState(emptyList<Any>()))
                            }
                        } else {
                            viewModel.queryInput.submit(event.presetActions.query)
                        }
                    }
                }
            }
            is OnDownloadClicked -> {
               // This is the same paywall check as for actions, but it uses the event's own
               // isPremium flag.
               if(event.isPremium && !viewModel.subscriptionManager.observePremium().value) {
                   viewModel.eventChannel.send(ShowEvent(ExportEvent.Stickers))
               }
               else {
                   val id = event.icon.id.toString()
                   viewModel.onDownload = viewModel.viewModelScope.launch {
                       DownloadIconAction(viewModel, event.downloadActions, id).invoke()
                   }
               }
            }
        }
    }
}
