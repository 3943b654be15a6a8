// Stand-ins for the Adapty SDK's models (com.adapty.models.*): only the members the app uses.
package com.adapty.models

class AdaptyPaywall(val placementId: String, val locale: String) {
    sealed class FetchPolicy {
        object Default : FetchPolicy()
        class MaxAge internal constructor(val maxAgeMillis: Long) : FetchPolicy()

        companion object {
            fun ReturnCacheDataIfNotExpiredElseLoad(maxAgeMillis: Long): FetchPolicy = MaxAge(maxAgeMillis)
        }
    }
}

class AdaptyProfile(val accessLevels: Map<String, AccessLevel>) {
    class AccessLevel(val isActive: Boolean, val vendorProductId: String)

    override fun toString() = "AdaptyProfile(accessLevels=${accessLevels.keys})"
}

class AdaptyPaywallProduct(val vendorProductId: String)

class AdaptyPurchasedInfo(val profile: AdaptyProfile)

/**
 * This stub holds no fields; Adapty's class takes the old product's id and a replacement mode.
 */
class AdaptySubscriptionUpdateParameters
