/*
 * Builds the paywall screen state as a StateFlow. Paywalls fetched for the device language become
 * view configurations on the IO dispatcher and are wrapped in AdaptyUiState, and any failure
 * becomes an error state.
 */
package app.paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.export.ExportEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PaywallViewModel(
    exportEvent: ExportEvent,
    adaptyManager: PaywallDependencies,
) : ViewModel() {

    val state = PaywallFetcher(
        repository = exportEvent,
        locale = adaptyManager.deviceInfoProvider.currentLanguage()
    ).flow
        .flatMapLatest { adaptyManager.loadViewConfiguration(it) }
        .flowOn(adaptyManager.dispatchersProvider.io)
        .map { AdaptyUiState(paywallViewConfiguration = it) }
        .catch { with(PaywallErrorHandler) { handle(it) } }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = AdaptyUiState(
                showLoading = true
            )
        )
}
