/*
 * Makes one call to loadProject on the view model, passing its stored delay.
 */
package app.editor

import kotlinx.coroutines.CoroutineScope

internal class DelayedCommit(
    private val viewModel: EditorViewModel,
    private val delay: Long
) {
    suspend fun CoroutineScope.run() {

        viewModel.loadProject(delay)

    }
}
