/*
 * Renders the paywall screen from the view model's state flow. While loading it shows an empty
 * full-size centered column. With no error it shows the Adapty paywall. Otherwise it shows
 * PaywallContent inside that same column. wrapInColumn supplies the shared full-size, centered
 * layout for the loading and error branches.
 */
package app.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.adapty.ui.AdaptyPaywallScreen

@Composable
fun showScreen(
    modifier: Modifier = Modifier,
    viewModel: PaywallViewModel,
    navigateBack: () -> Unit,
) {
    val uiState by viewModel.state.collectAsState()
    // Branch order matters: showLoading wins even when an error is also set, and the error is
    // checked only once loading has ended.
    when {
        uiState.showLoading -> {
            wrapInColumn(modifier) {}
        }
        // With no error and a null configuration, nothing is drawn; back navigation from the
        // paywall goes through NavigateBackListener.
        uiState.error == null -> {
            uiState.paywallViewConfiguration?.let {
                AdaptyPaywallScreen(
                    viewConfiguration = it,
                    products = null,
                    eventListener = NavigateBackListener(navigateBack),
                )
            }
        }
        else -> wrapInColumn(modifier) {
            // Wraps the current uiState in a new state holder, then invokes the composable that
            // PaywallContent returns.
            PaywallContent(
                uiState = mutableStateOf(uiState), kind = 0
            )()
        }
    }
}

@Composable
fun wrapInColumn(modifier: Modifier, content: @Composable () -> Unit) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}
