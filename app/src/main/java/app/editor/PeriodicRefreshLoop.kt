/*
 * Calls launchEventCollector on the view model every ten seconds, until the running coroutine is
 * cancelled.
 */
package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PeriodicRefreshLoop(private val viewModel: EditorViewModel) {
    suspend fun CoroutineScope.run(): Nothing {
        while (true) {
            delay(10_000L)
            viewModel.launchEventCollector()
        }
    }
}
