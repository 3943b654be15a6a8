/*
 * Holds the dispatcher and device-info providers and turns a paywall into a cold flow of its view
 * configuration, with one load per collection. The paywall cast runs inside the producer, so a
 * wrong argument fails only when the flow is collected.
 */
package app.paywall

import app.device.DeviceInfoProvider
import app.dispatchers.DispatchersProvider
import com.adapty.models.AdaptyPaywall
import com.adapty.ui.AdaptyUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PaywallDependencies(
    val dispatchersProvider: DispatchersProvider,
    val deviceInfoProvider: DeviceInfoProvider,
) {
    /** The paywall's view configuration, as PaywallFlowLambda kind 0 loads it. */
    @Suppress("UNCHECKED_CAST")
    fun loadViewConfiguration(paywall: Any?): Flow<AdaptyUI.LocalizedViewConfiguration> =
        callbackFlow<Any?> { ViewConfigLoader(paywall as AdaptyPaywall).load(this) } as Flow<AdaptyUI.LocalizedViewConfiguration>
}
