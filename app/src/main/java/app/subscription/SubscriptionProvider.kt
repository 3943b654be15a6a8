/*
 * Adds a state flow of the subscription tier to the status, readable at once and observable.
 */
package app.subscription

import app.export.AppSubscriptionStatus
import kotlinx.coroutines.flow.StateFlow

/** The subscription state with its tier: free, a monthly or yearly plan, or the pre-registration reward. */
interface SubscriptionProvider : AppSubscriptionStatus {
    fun getTierFlow(): StateFlow<SubscriptionTier>
}
