/*
 * Fetches the paywall for the repository's placement in the given locale through a cold callback
 * flow, so each collector starts its own request.
 */
package app.paywall

import app.export.ExportEvent
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import common.CloseHandler
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

internal class PaywallFetcher(
    private val repository: ExportEvent,
    private val locale: String,
) {

    /** The placement's paywall, fetched once collected. */
    val flow = callbackFlow<Any?> { fetch(this) }

    suspend fun fetch(channel: ProducerScope<Any?>) {

        val paywallCallback = FetchCallback(channel, 0)

        // Cached data younger than 240_000 ms (four minutes) is returned; older data is loaded
        // again.
        Adapty.getPaywall(

            repository.placementId,
            locale,

            AdaptyPaywall.FetchPolicy.Companion.ReturnCacheDataIfNotExpiredElseLoad(240_000L),
            callback = paywallCallback
        )

        // Keeps the producer open while the SDK answers asynchronously; callbackFlow fails if its
        // block returns without waiting.
        channel.awaitClose(CloseHandler(24))
    }
}
