/*
 * Keeps the stickers panel's state in one MutableStateFlow and routes the work through small
 * action objects. Construction launches LoadStickersAction. Each event runs HandleStickerEvent in
 * its own coroutine, and results come back through onStickers and onSearchQuery to StateEmitter.
 * searchStickers writes the search outcome into the state, unless typedQuery has changed
 * meanwhile. Downloaded files go out on fileFlow, and navigation requests go out on eventChannel.
 */
package app.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.asset.flow.OnSearch
import app.export.AppSubscriptionStatus
import app.preset.IconSearcher
import app.preset.PresetDataSource
import app.preset.PresetUiMapper
import app.preset.StickerDownloader
import com.elvibex.entities.PresetResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The stickers panel: the sticker list (the stickers page), the icon search, the downloads and the
 * premium gate. The editor collects fileFlow (searchResults) for the downloaded files.
 */
class StickerViewModel(
    val presetDataSource: PresetDataSource,
    val iconSearcher: IconSearcher,
    val downloader: StickerDownloader,
    val subscriptionManager: AppSubscriptionStatus,
    @JvmField val presetMapper: PresetUiMapper,
) : ViewModel() {
    /**
     * The state starts with search hidden, the list loading and nothing searched; stateFlow is
     * this same object.
     */
    @JvmField val state = MutableStateFlow(StickerScreenState(false, LoadingState.LOADING, SearchInitialState))
    val stateFlow = state

    /**
     * With no replay, an emission while nobody collects is dropped; with collectors, up to 8
     * updates can wait for them without suspending the sender.
     */
    val fileFlow = MutableSharedFlow<StickerUpdate>(extraBufferCapacity = 8)
    val searchResults: SharedFlow<StickerUpdate> = fileFlow

    /** Navigation events (ShowEvent for the paywall, tapped actions) for the panel's host. */
    val eventChannel = Channel<Any>(Channel.BUFFERED)
    val navRouter: Any? = null

    val queryInput = QueryInput()
    val searchQuery = queryInput.queries

    /** The running download or action; a new action cancels it. */
    var onDownload: Job? = null

    init {
        viewModelScope.launch { LoadStickersAction(this@StickerViewModel).invoke() }
    }

    /** The search box's text as last typed (an emptied box included, which is searched for nothing). */
    var typedQuery = ""

    /**
     * typedQuery is set before the launch, on the caller's thread, so a search still running sees
     * the newer text when it checks after returning.
     */
    fun onEvent(event: StickerEvent) {
        ((event as? StickerScreenEvent)?.presetActions as? OnSearch)?.let { typedQuery = it.query }
        viewModelScope.launch { HandleStickerEvent(event, this@StickerViewModel).invoke() }
    }

    suspend fun onStickers(result: Result<PresetResponse>) {
        StateEmitter(this, 1).emit(result)
    }

    suspend fun onSearchQuery(query: String) {
        StateEmitter(this, 0).emit(query)
    }

    companion object {
        /** The icons matching query: the search's state shows them, or the search's error. */
        @JvmStatic
        suspend fun searchStickers(vm: StickerViewModel, query: String) {
            val result = vm.iconSearcher.searchIcons(SEARCH_LIMIT, query, THUMBNAIL_SIZE)
            // a query typed over or cleared while it was searched shows nothing (a cleared box keeps the list)
            if (query != vm.typedQuery) return
            // update retries its copy if another writer changed the state meanwhile, so fields set
            // concurrently are not lost.
            vm.state.update {
                it.copy(
                    showSearch = true,
                    searchStickersState = result.fold({ found -> LoadedState(found.icons.orEmpty()) }, { e -> SearchErrorState(e) }),
                )
            }
        }

        private const val SEARCH_LIMIT = 20
        private const val THUMBNAIL_SIZE = 84
    }
}
