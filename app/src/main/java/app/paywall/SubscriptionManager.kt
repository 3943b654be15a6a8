/*
 * Holds the subscription state shared by the paywall helpers. It exposes tier and premium flows,
 * starts syncing the stored premium flag when created, and maps Adapty profiles to tiers. The
 * helpers write tier, premiumActive and rewardGranted from background coroutines in its IO scope.
 */
package app.paywall

import app.subscription.SubscriptionTier as AppSubscriptionStatus
import app.subscription.SubscriptionProvider
import com.adapty.models.AdaptyProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import userstate.Storage

class SubscriptionManager(
    internal val playBilling: PlayBilling,
    internal val appPreferences: Storage,
) : SubscriptionProvider {
    
    internal val tier = MutableStateFlow(AppSubscriptionStatus.FREE)
    private val tierFlow: StateFlow<AppSubscriptionStatus> = tier.asStateFlow()
    internal val premiumActive = MutableStateFlow(false)
    /**
     * Plain var that observePremium checks, so the billing check is skipped once any path has
     * granted a reward.
     */
    internal var rewardGranted = false
    internal val scope = CoroutineScope(Dispatchers.IO)

    init {
        scope.launch { ProfileCollector(this@SubscriptionManager).run() }
    }
    
    override fun getTierFlow(): StateFlow<AppSubscriptionStatus> = tierFlow

    override fun observePremium(): StateFlow<Boolean> {
        // Each call made before the reward is granted launches another check, so repeated calls
        // can run several checks at once.
        if (!rewardGranted) scope.launch { BillingSetupChecker(this@SubscriptionManager).run() }
        return premiumActive.asStateFlow()
    }

    fun applyProfile(profile: AdaptyProfile) {
        // Profiles with no "premium" access level are ignored completely.
        val premium = profile.accessLevels["premium"] ?: return
        val productId = premium.vendorProductId

        // Any other product id maps to FREE, while the premium flag below is still saved from the
        // access level.
        tier.value = when (productId) {
            "elvibex.subscription.pro.monthly:monthly" -> AppSubscriptionStatus.MONTHLY
            "elvibex.subscription.pro.annual:yearly" -> AppSubscriptionStatus.YEARLY
            else -> AppSubscriptionStatus.FREE
        }
        
        scope.launch { AccessLevelUpdater(this@SubscriptionManager, premium).run() }
    }
}
