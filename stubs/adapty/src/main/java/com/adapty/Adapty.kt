// Stand-in for com.adapty.Adapty, the Adapty billing SDK's entry point (not served by any registry
// here). It answers as for a user who has paid nothing: a profile with no access level. Only a
// test's own call to answerPaidForTests makes it answer paid; no app code calls that.
package com.adapty

import com.adapty.listeners.OnProfileUpdatedListener
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

object Adapty {
    private var profile = AdaptyProfile(emptyMap())
    private var profileListener: OnProfileUpdatedListener? = null

    /** The paywall of a placement, answered at once. */
    fun getPaywall(
        placementId: String,
        locale: String? = null,
        fetchPolicy: AdaptyPaywall.FetchPolicy = AdaptyPaywall.FetchPolicy.Default,
        callback: ResultCallback<AdaptyResult<AdaptyPaywall>>,
    ) {
        // fetchPolicy is ignored and the paywall is built at once, whereas the real SDK fetches it
        // from Adapty's servers or cache.
        callback.onResult(AdaptyResult.Success(AdaptyPaywall(placementId, locale ?: "en")))
    }

    fun getProfile(callback: ResultCallback<AdaptyResult<AdaptyProfile>>) {
        callback.onResult(AdaptyResult.Success(profile))
    }

    fun setOnProfileUpdatedListener(listener: OnProfileUpdatedListener?) {
        profileListener = listener
    }

    /** Test-only: from now on the profile has an active "premium" access level for [vendorProductId]. */
    fun answerPaidForTests(vendorProductId: String) {
        profile = AdaptyProfile(mapOf("premium" to AdaptyProfile.AccessLevel(true, vendorProductId)))
        profileListener?.onProfileReceived(profile)
    }

    /** Test-only: back to the unpaid profile, with no listener. */
    fun resetForTests() {
        profile = AdaptyProfile(emptyMap())
        profileListener = null
    }
}
