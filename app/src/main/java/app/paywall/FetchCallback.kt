/*
 * Bridges an Adapty callback result into a coroutine producer. A success is offered with trySend,
 * which never suspends. An error closes the channel with that error as its cause, which ends the
 * collector's flow.
 */
package app.paywall

import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import kotlinx.coroutines.channels.ProducerScope

/**
 * Forwards an Adapty answer into the callback flow: kind 0 a paywall, kind 1 a view configuration.
 * An error closes the flow with it.
 */
internal class FetchCallback(
    private val channel: ProducerScope<Any?>,
    private val kind: Int,
) : ResultCallback<AdaptyResult<Any?>> {
    override fun onResult(result: AdaptyResult<Any?>) {
        when (result) {
            is AdaptyResult.Success -> channel.trySend(result.value)
            is AdaptyResult.Error -> channel.close(result.error)
        }
    }
}
