/*
 * Runs the owner's showTemporaryStatus as a suspend block that can be launched.
 */
package app.editor

import kotlinx.coroutines.CoroutineScope

class SuspendWaiter(
    private val owner: EditorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.showTemporaryStatus()
    }
}
