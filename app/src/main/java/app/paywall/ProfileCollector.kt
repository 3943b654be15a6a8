/*
 * Mirrors every stored premium flag into the manager's premiumActive flow, suspending for as long
 * as the stored flow keeps emitting.
 */
package app.paywall


class ProfileCollector(private val manager: SubscriptionManager) {
 
    suspend fun run() {
        manager.appPreferences.flow.collect { manager.premiumActive.value = it }
    }
}
