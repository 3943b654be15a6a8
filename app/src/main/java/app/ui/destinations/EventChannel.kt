/*
 * Passes navigation events from view models to whichever host collects the shared flow.
 */
package app.ui.destinations

import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Where a screen's view model sends its navigation: the app's NavController, and the events (e.g.
 * ShowEvent) that the screen's host collects and navigates by.
 */
class EventChannel(val navController: NavController? = null) {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
}

fun EventChannel.navigate(event: Any) {
    // tryEmit never suspends. Replay is zero, so an event sent with no collector, or with 16
    // events already waiting, is not delivered.
    events.tryEmit(event)
}
