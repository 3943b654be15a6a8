package app.database

import oc.B_2
import tasks.SuspendingTask

/**
 * Adapts a SuspendingTask to a suspend function that takes a B_2. The argument is ignored.
 */
class RunSuspendBlock(
    private val block: SuspendingTask
) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        block()
    }
}
