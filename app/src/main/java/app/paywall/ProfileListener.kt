/*
 * Routes Adapty profiles into SubscriptionManager.applyProfile, whether they are pushed as updates
 * or returned to a request callback.
 */
package app.paywall

import com.adapty.listeners.OnProfileUpdatedListener
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

class ProfileListener(private val manager: SubscriptionManager) :
    OnProfileUpdatedListener,
    ResultCallback<AdaptyResult<AdaptyProfile>> {

    override fun onProfileReceived(profile: AdaptyProfile) =
        manager.applyProfile(profile)

    override fun onResult(result: AdaptyResult<AdaptyProfile>) {
        // Only successful results reach applyProfile; errors leave the tier and the stored premium
        // flag unchanged.
        when (result) {
            is AdaptyResult.Success -> manager.applyProfile(result.value)
            is AdaptyResult.Error -> Unit
        }
    }
}
