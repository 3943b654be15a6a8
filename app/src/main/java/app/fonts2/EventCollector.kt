/*
 * Forwards every view model event to onEvent; run() suspends until cancelled, because collecting a
 * SharedFlow never completes.
 */
package app.fonts2

class EventCollector(
    private val viewModel: FontsViewModel,
    private val onEvent: (FontsEvent) -> Unit
) {
    suspend fun run() {
        viewModel.events.collect { onEvent(it) }
    }
}
