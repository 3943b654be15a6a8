/*
 * Sends a tapped action on a channel, then reports it through onSent.
 */
package app.common

import com.elvibex.entities.Action
import kotlinx.coroutines.channels.Channel

/**
 * Hands a tapped preset action to the screen's host through the view model's event channel; the
 * host routes it (the navigation router, not in the build yet, is passed along as it is).
 */
suspend fun navigate(channel: Channel<Any>, router: Any?, action: Action, onSent: () -> Unit, source: () -> Any?) {
    // send suspends until the channel accepts the action, so onSent runs only after delivery.
    channel.send(action)
    onSent()
}
