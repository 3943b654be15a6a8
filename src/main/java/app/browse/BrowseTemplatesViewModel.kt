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

/**
 * Holds the template browsing state; when an escape value is given, the first work launched is
 * that value's action instead of observing state.
 */
internal class BrowseTemplatesViewModel(
	private val templateSource: EventChannel?,
	private val repository: TemplateRepository,
	private val filterImageTemplatesUseCase: FilterImageTemplatesUseCase,
	private val appSubscriptionStatus: AppSubscriptionStatus,
	private val initialScale: Float,
	escape: String?,
) : ViewModel() {

	private var pageInfo = PageInfo.initial()

	private val viewStateFlow = MutableStateFlow(
		BrowseTemplatesViewState(false, false, null, null)
	)
	val viewState = viewStateFlow

	/**
	 * Raw query input; searchQuery emits a value only after 300 ms without a change and skips
	 * repeats of the last emitted text.
	 */
	private val searchQueryFlow = MutableStateFlow("")
	val searchQuery = this.searchQueryFlow
		.debounce(300)
		.distinctUntilChanged()
		.stateIn(viewModelScope, SharingStarted.b, "")

	init {
		if (escape != null) {
			runAction(ActionLambda(escape))
		} else {
			viewModelScope.launch(vc.d_2.l, block = ObserveStateSuspend(this))
		}
	}

	/**
	 * Each call launches its own coroutine in viewModelScope, so actions may overlap and are
	 * cancelled when the view model is cleared.
	 */
	fun runAction(action: suspend () -> Unit) {
		viewModelScope.launch(block = ActionHandlerSuspend(action, this))
	}
}
