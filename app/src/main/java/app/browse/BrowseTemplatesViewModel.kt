/*
 * Holds the state of a template-browsing screen: a view state flow that starts with no loading,
 * templates or error, and a search query flow whose debounced form is shared with observers.
 * Construction either dispatches a browse action for a non-null escape value or starts
 * observeState on the IO dispatcher. Later actions go through runAction, which launches handle in
 * viewModelScope.
 */
package app.browse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.export.AppSubscriptionStatus
import app.templates.TemplateRepository
import app.ui.destinations.EventChannel
import app.usecase.FilterImageTemplatesUseCase
import com.elvibex.entities.PageInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.Dispatchers

internal class BrowseTemplatesViewModel(
	var templateSource: EventChannel?,
	internal val repository: TemplateRepository,
	private val filterImageTemplatesUseCase: FilterImageTemplatesUseCase,
	private val appSubscriptionStatus: AppSubscriptionStatus,
	internal val initialScale: Float,
	escape: String?,
) : ViewModel() {

	internal var pageInfo = PageInfo.initial()

	private val viewStateFlow = MutableStateFlow(
		BrowseTemplatesViewState(false, false, null, null)
	)
	val viewState = viewStateFlow
	internal val _router get() = templateSource
	internal val subscriptionStatus get() = appSubscriptionStatus
	/**
	 * Exposes the raw, undebounced query flow; being a getter, it reads searchQueryFlow at call
	 * time, so the later declaration is not a problem.
	 */
	internal val _searchQuery get() = searchQueryFlow

	private val searchQueryFlow = MutableStateFlow("")
	/**
	 * Emits only after 300 ms with no new value and drops repeats, so typing "cat" quickly gives
	 * one emission; Lazily starts on the first subscriber, beginning with an empty string.
	 */
	val searchQuery = this.searchQueryFlow
		.debounce(300)
		.distinctUntilChanged()
		.stateIn(viewModelScope, SharingStarted.Lazily, "")

	/**
	 * Runs after the flow properties above are initialized, so the first action or observation
	 * already has them.
	 */
	init {
		if (escape != null) {
			runAction(Action.BrowseTemplates(escape, null))
		} else {
			viewModelScope.launch(Dispatchers.IO) { observeState() }
		}
	}

	fun runAction(action: Action) {
		viewModelScope.launch { handle(action) }
	}
}
