/*
 * Grants the REWARD tier when Play Billing connects and finds a recent pre-registration purchase.
 * Otherwise it falls back to Adapty by launching refreshAccessLevel and registering a
 * ProfileListener for profile updates.
 */
package app.paywall

import app.subscription.SubscriptionTier as AppSubscriptionStatus
import com.adapty.Adapty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingSetupChecker(private val manager: SubscriptionManager) {

    suspend fun run() {
        // A failed connection short-circuits, so purchase history is queried only on a connected
        // client.
        if (!manager.playBilling.awaitConnection() || !manager.playBilling.hasPreregistrationPurchase()) {
            startListening()
            return
        }
        manager.tier.value = AppSubscriptionStatus.REWARD
        withContext(Dispatchers.IO) { manager.appPreferences.setPremiumActive(true) }
        manager.rewardGranted = true
    }

    private fun startListening() {
        manager.scope.launch { refreshAccessLevel(manager) }
        Adapty.setOnProfileUpdatedListener(ProfileListener(manager))
    }
}
