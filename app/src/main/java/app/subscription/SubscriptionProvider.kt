package app.subscription

import app.export.AppSubscriptionStatus
import kotlinx.coroutines.flow.StateFlow

/**
 * The subscription state the view models are given (they cast it to SubscriptionManager); the
 * first commit injects it under the name AppSubscriptionStatus.
 */
interface SubscriptionProvider {
    fun getTierFlow(): StateFlow<AppSubscriptionStatus>
}
