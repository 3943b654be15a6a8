package app.paywall

import app.masks.ui.MasksCollector

class ProfileCollector(private val manager: SubscriptionManager) {
 
    suspend fun run() {
        manager.appPreferences.flow.collect(MasksCollector(manager))
    }
}
