package app.ui.destinations

import kotlinx.coroutines.flow.MutableSharedFlow

/** The navigation events a view model sends (e.g. ShowEvent); the screen's host collects them and navigates. */
class EventChannel {
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
}

fun EventChannel.navigate(event: Any) {
    events.tryEmit(event)
}
