/*
 * Requests one paywall's view configuration from AdaptyUI and holds the producer channel open
 * until the collector closes or cancels it, so the asynchronous callback can still deliver.
 */
package app.paywall

import com.adapty.models.AdaptyPaywall
import com.adapty.ui.AdaptyUI
import common.CloseHandler
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ViewConfigLoader(
    private val paywall: AdaptyPaywall,
) {

    suspend fun load(channel: ProducerScope<Any?>) {

        AdaptyUI.getViewConfiguration(
            paywall,
            callback = FetchCallback(channel, 1)
        )

        channel.awaitClose(CloseHandler(24))
    }
}
