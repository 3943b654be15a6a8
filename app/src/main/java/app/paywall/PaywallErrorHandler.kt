/*
 * Turns a failed paywall flow into a final state that carries the throwable's message, with
 * loading switched off.
 */
package app.paywall

import kotlinx.coroutines.flow.FlowCollector

object PaywallErrorHandler {
    
    suspend fun FlowCollector<AdaptyUiState>.handle(throwable: Throwable) {
        emit(
            AdaptyUiState(
                showLoading = false,
                error = throwable.message
            )
        )
    }
}
