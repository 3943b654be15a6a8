/*
 * Loads one preset page into a state flow and runs the actions of its tapped items. init collects
 * the repository's results into state. onEvent navigates for routes and opens the paywall for
 * premium taps by users without a subscription. Any other tap runs handlePresetAction in
 * presetJob, after cancelling the previous job.
 */
package app.imageaspect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.asset.flow.PresetLayoutBuilder
import app.components.Component
import app.components.PresetComponent
import app.coroutines.EventDispatcher
import app.export.AppSubscriptionStatus
import app.export.ExportEvent
import app.home.ActionLambda
import app.home.HomeEvent
import app.home.PresetActionClicked
import app.home.ShowPaywall
import app.home.handlePresetAction
import app.home.select
import app.icons.PresetUrls
import app.paywall.SubscriptionManager
import app.preset.PresetLoader
import app.preset.PresetUrlSource
import app.ui.destinations.NavControllerHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The preset screen's state: loading, the page's sections, or the load's error. */
sealed class PresetScreenState {
    object Loading : PresetScreenState()
    data class LoadedState(val components: List<Component>) : PresetScreenState()
    data class ErrorState(val message: String) : PresetScreenState()
}

/**
 * The preset page [presetId]: fetched through the preset repository (cache first, then the server),
 * mapped into sections without the preset header; a tapped item runs its action as on the home tab.
 */
class PresetViewModel(
    presetId: String,
    var eventChannel: NavControllerHolder,
    internal val dispatchers: EventDispatcher,
    val mapper: PresetLayoutBuilder,
    private val presetLoader: PresetLoader,
    presetUrlSource: PresetUrlSource,
    appSubscriptionStatus: AppSubscriptionStatus,
) : ViewModel() {
    private val state = MutableStateFlow<PresetScreenState>(PresetScreenState.Loading)
    val uiState = state.asStateFlow()
    /**
     * appSubscriptionStatus must be a SubscriptionManager, because the cast throws at construction
     * otherwise. The premium value is read again at each tap.
     */
    private val subscriptionStatus = (appSubscriptionStatus as SubscriptionManager).observePremium()
    /**
     * At most one action runs at a time, because each new tap cancels the previous one.
     */
    private var presetJob: Job? = null

    init {
        viewModelScope.launch(dispatchers.dispatcher) {
            // Collected until the view model is cleared, and each emission replaces state except
            // in the case below.
            presetUrlSource.presetRepository.fetch(PresetUrls.presetUrl(presetId)).collect { result ->
                // a failed answer after the cached page keeps the page
                if (result.isFailure && state.value is PresetScreenState.LoadedState) return@collect
                // mapCatching turns a failure inside buildItems into an ErrorState as well. The
                // PresetComponent is dropped because the screen draws the preset's name itself.
                state.value = result.mapCatching { response -> mapper.buildItems(response).filterNot { it is PresetComponent } }
                    .fold({ PresetScreenState.LoadedState(it) }, { PresetScreenState.ErrorState(it.message ?: it.toString()) })
            }
        }
    }

    /**
     * Item taps, as on the home tab: premium items of a free user open the paywall, others run their
     * action; a downloaded asset's route (ActionLambda, the editor with it as a sticker) is opened.
     */
    fun onEvent(event: HomeEvent) {
        // The route opens, and the method then returns at the next check, since ActionLambda is
        // not a PresetActionClicked.
        if (event is ActionLambda) viewModelScope.launch(dispatchers.secondary) { eventChannel.select(event) }
        if (event !is PresetActionClicked) return
        // Cancelled before the premium check, so even a tap that opens the paywall stops a running
        // download.
        presetJob?.cancel()
        // A null premium flag counts as free.
        if (event.presetAction.action.premium == true && !subscriptionStatus.value) {
            viewModelScope.launch(dispatchers.secondary) { eventChannel.select(ShowPaywall(ExportEvent.Preset)) }
            return
        }
        presetJob = viewModelScope.launch(dispatchers.dispatcher) {
            // Progress goes nowhere here. The item's own downloadActions receive the states and
            // the result.
            handlePresetAction(eventChannel, presetLoader, event.presetAction.action, {}, event.presetAction.downloadActions)
        }
    }
}
