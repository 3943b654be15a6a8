package app.paywall

import app.device.DeviceInfoProvider
import app.dispatchers.DispatchersProvider

/**
 * Groups the dispatchers and device info the paywall code relies on.
 */
internal class PaywallDependencies(
    val dispatchersProvider: DispatchersProvider,
    val deviceInfoProvider: DeviceInfoProvider,
)
