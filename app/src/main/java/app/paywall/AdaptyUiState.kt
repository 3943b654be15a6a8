/*
 * Paywall screen state holding a loading flag, an error message and a loaded view configuration,
 * each unset by default.
 */
package app.paywall

import com.adapty.ui.AdaptyUI

data class AdaptyUiState(
    val showLoading: Boolean = false,
    val error: String? = null,
    val paywallViewConfiguration: AdaptyUI.LocalizedViewConfiguration? = null,
)

/** PaywallContent's name for the paywall's state. */
typealias PaywallUiState = AdaptyUiState
