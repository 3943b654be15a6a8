/*
 * Keeps the home screen's state in one StateFlow and changes it in answer to HomeEvent values. On
 * creation it sets the templates to the Loading state and collects the home fetch, mapping each
 * result into a TemplatesState. A selected page is shown straight from the loaded state. A
 * shortcut page that has no content yet, or that is refreshed, is first fetched through loadPage,
 * whose results come back through handlePresetRequest. Preset clicks run one job at a time, and a
 * premium preset opens the paywall instead when subscriptionStatus is false.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.asset.flow.UiMapperFactory
import app.coroutines.EventDispatcher
import app.export.ExportEvent
import app.export.AppSubscriptionStatus
import app.ui.destinations.NavControllerHolder
import app.pages.Page
import app.paywall.SubscriptionManager
import app.preset.PresetLoader
import app.preset.PresetUrlSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.asset.flow.DownloadState
import app.asset.flow.LoadingState
import app.asset.flow.ProgressState
import app.asset.flow.get
import app.components.PresetComponent
import app.components.ShortcutsComponent
import com.elvibex.entities.PresetResponse
import com.elvibex.entities.PresetValue
import com.elvibex.entities.ShortcutItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * presetRepository is a NavControllerHolder; its select receives paywall and ActionLambda events
 * on the secondary dispatcher.
 */
class HomeViewModel(
    var presetRepository: NavControllerHolder,
    private val dispatchersProvider: EventDispatcher,
    private val uiMapperFactory: UiMapperFactory,
    internal val loadTemplatesUseCase: PresetUrlSource,
    internal val downloadAssetsUseCase: PresetLoader,
    appSubscriptionStatus: AppSubscriptionStatus
) : ViewModel() {

    /**
     * Lets loadTemplates return early while a home fetch is still collecting, so two collections
     * never run side by side.
     */
    private var templatesJob: Job? = null
    /**
     * Each preset click cancels this job first, even when the click ends at the paywall.
     */
    private var presetJob: Job? = null

    /**
     * Starts as an empty loaded home with a placeholder page 0, so selection code finds a
     * HomeLoadedState before the first fetch. The fetch launched from init then replaces it with
     * Loading.
     */
    val state: MutableStateFlow<HomeScreenState> = MutableStateFlow(
        HomeScreenState(
            templatesState = HomeLoadedState(
                selectedPage = Page(0, emptyList()),
                searchBar = null,
                shortcutsComponent = null,
                pages = listOf(),
            ), searchQuery = null
        )
    )

    val uiState = state.asStateFlow()

    /**
     * Both flows need appSubscriptionStatus to be a SubscriptionManager, and the cast throws
     * otherwise.
     */
    val subscriptionStatus = (appSubscriptionStatus as SubscriptionManager).observePremium()

    val premiumFlow = (appSubscriptionStatus as SubscriptionManager).getTierFlow()

    init {
        loadTemplates()
    }

    private fun loadTemplates() {
        if (templatesJob?.isActive == true) return
        templatesJob = viewModelScope.launch(dispatchersProvider.dispatcher) {
            // Repeats the compare-and-set until no other writer changed the state in between, so
            // searchQuery and isRefreshing are copied from the newest value.
            while (true) {
                val prev = state.value
                if (state.compareAndSet(prev, prev.copy(templatesState = Loading))) break
            }
            // Each emitted Result is mapped to a TemplatesState, so a fetch that emits more than
            // once updates the screen each time.
            loadTemplatesUseCase.presetRepository.fetch("https://templates.example/api/v2.2/home")
                .collect {
                    val templates = it.uiModelMapper(uiMapperFactory.get())
                    val prevState = state.value
                    // A failed answer after the cached page keeps the page: the error shows only when nothing is loaded.
                    if (it.isFailure && prevState.templatesState is HomeLoadedState) return@collect
                    state.compareAndSet(prevState, prevState.copy(templatesState = templates))
                }
        }
    }

    fun onEvent(event: HomeEvent) {
        when (event) {
            // A refresh starts a new fetch only when the previous one has finished.
            RefreshHome -> loadTemplates()
            is PageSelected -> {
                // The flag is set before the page loads so the UI can show it during the fetch.
                // Showing the page or receiving its result clears it again.
                val isRefreshing = event.refresh
                while (true) {
                    val prev = state.value
                    if (state.compareAndSet(
                            prev,
                            prev.copy(isRefreshing = isRefreshing)
                        )
                    ) break
                }
                viewModelScope.launch {
                    selectPage(event.page, isRefreshing)
                }
            }

            is PageIndexSelected -> {
                viewModelScope.launch {
                    // Selecting by index never forces a reload, so a page that already has content
                    // is shown as it is.
                    selectPage(event.index, false)
                }
            }

            is PresetActionClicked -> {
                presetJob?.cancel()
                
                // Gate premium presets
                if (event.presetAction.action.premium == true && !subscriptionStatus.value) {
                    viewModelScope.launch(dispatchersProvider.secondary) {
                        presetRepository.select(ShowPaywall(ExportEvent.Preset))
                    }
                    return
                }
                
                presetJob = viewModelScope.launch(
                    dispatchersProvider.dispatcher
                ) {
                    // Passing ::updateAssetsProgress lets the download report its progress into
                    // isRefreshing.
                    handlePresetAction(
                        presetRepository,
                        downloadAssetsUseCase,
                        event.presetAction.action,
                        ::updateAssetsProgress,
                        event.presetAction.downloadActions
                    )
                }
            }

            is SearchChanged -> {
                while (true) {
                    val prev = state.value
                    if (state.compareAndSet(
                            prev,
                            prev.copy(searchQuery = event.searchQuery)
                        )
                    ) break
                }
            }

            is ActionLambda -> {
                // Every other UI action is forwarded unchanged to presetRepository.select.
                viewModelScope.launch(dispatchersProvider.secondary) {
                    presetRepository.select(event)
                }
            }
        }
    }

    /** The download's progress shows as the screen's refreshing flag until it reaches 100. */
    private fun updateAssetsProgress(progress: DownloadState) {
        // For example, a ProgressState of 40 gives true and one of 100 gives false; any state
        // other than LoadingState or ProgressState also gives false.
        state.update { it.copy(isRefreshing = progress is LoadingState || (progress is ProgressState && progress.progress < 100)) }
    }

    /** Shows [page]; a shortcut's page that has no content yet (or is refreshed) is fetched first. */
    private suspend fun selectPage(page: Page, isRefreshing: Boolean) {
        // A Loading or error state ignores the selection.
        val loaded = state.value.templatesState as? HomeLoadedState ?: return
        // The page is looked up again in the current pages, so the stored copy with any fetched
        // components is used rather than the event's copy.
        val current = loaded.pages.getOrNull(page.index) ?: return
        // Index 0 is the home page, and page n belongs to shortcut n-1. For example, page 2 is
        // fetched with the preset id of the second shortcut item.
        if (current.index > 0 && (current.components == null || isRefreshing)) {
            val shortcut = (loaded.shortcutsComponent!!.items as List<ShortcutItem>)[current.index - 1]
            withContext(dispatchersProvider.dispatcher) {
                loadPage(this@HomeViewModel, (shortcut.action!!.value as PresetValue).id, loaded, current.index)
            }
        } else {
            // A page that needs no fetch is shown at once, and refreshing ends.
            state.update { it.copy(templatesState = loaded.copy(selectedPage = current), isRefreshing = false) }
        }
    }

    private suspend fun selectPage(index: Int, isRefreshing: Boolean) {
        val loaded = state.value.templatesState as? HomeLoadedState ?: return
        // An index outside the pages does nothing.
        selectPage(loaded.pages.getOrNull(index) ?: return, isRefreshing)
    }

    /** A shortcut page's fetch result: its components become the page, which is then shown. */
    internal fun handlePresetRequest(result: Result<PresetResponse>, loaded: HomeLoadedState, page: Int) {
        result.onSuccess { response ->
            val components = uiMapperFactory.get().buildItems(response)
                .filter { it !is ShortcutsComponent && it !is PresetComponent }
            // The newest loaded state is preferred so that pages fetched meanwhile are kept. The
            // snapshot taken at selection is used only when the home is no longer loaded.
            val current = (state.value.templatesState as? HomeLoadedState) ?: loaded
            // Only the page with a matching index is replaced. For example, page 2 gets the new
            // components while pages 0, 1 and 3 stay.
            val pages = current.pages.map { if (it.index == page) Page(page, components) else it }
            state.update { it.copy(templatesState = current.copy(pages = pages, selectedPage = pages[page]), isRefreshing = false) }
        }.onFailure { error ->
            // A page already shown (its cached copy) stays; the error replaces the home only when the page has nothing.
            val shown = (state.value.templatesState as? HomeLoadedState)?.takeIf { it.pages.getOrNull(page)?.components != null }
            // When the error has no message, its toString is shown instead.
            state.update { it.copy(templatesState = shown ?: HomeErrorState(error.message ?: error.toString()), isRefreshing = false) }
        }
    }
}
