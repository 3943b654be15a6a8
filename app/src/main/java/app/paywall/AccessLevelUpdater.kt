/*
 * Saves whether an access level is active on the IO dispatcher, then flags the manager's reward as
 * granted.
 */
package app.paywall

import com.adapty.models.AdaptyProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccessLevelUpdater(
    private val manager: SubscriptionManager,
    private val accessLevel: AdaptyProfile.AccessLevel,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) { manager.appPreferences.setPremiumActive(accessLevel.isActive) }
        // Once set, observePremium stops starting a BillingSetupChecker.
        manager.rewardGranted = true
    }
}
