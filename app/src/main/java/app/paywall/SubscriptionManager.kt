package app.paywall

import app.export.AppSubscriptionStatus
import app.subscription.SubscriptionProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Stand-in until the paywall area (src/main/java/app/paywall/SubscriptionManager.kt, which needs
 * billing and Adapty) comes in: only what ProjectsViewModel calls. The tier stays FREE and
 * premium stays false; nothing here makes a user premium.
 */
class SubscriptionManager : SubscriptionProvider {
    internal val tier = MutableStateFlow(AppSubscriptionStatus.FREE)
    internal val premiumActive = MutableStateFlow(false)

    override fun getTierFlow(): StateFlow<AppSubscriptionStatus> = tier.asStateFlow()

    fun observePremium(): StateFlow<Boolean> = premiumActive.asStateFlow()
}
