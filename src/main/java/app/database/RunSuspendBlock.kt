/*
 * Adapts a SuspendingTask into a suspend function of CoroutineScope that ignores the scope it
 * receives.
 */
package app.database

import kotlinx.coroutines.CoroutineScope
import tasks.SuspendingTask

class RunSuspendBlock(
    private val block: SuspendingTask
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
