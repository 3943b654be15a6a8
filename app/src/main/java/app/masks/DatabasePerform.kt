package app.masks

import app.db.queries.Database
import kotlinx.coroutines.runBlocking

/**
 * What the first commit's DatabaseComponent.perform / TransactionInvoker do for the masks: run the
 * action inside a transaction on the Mask queries' transacter (nested in one already open on this
 * thread), blocking in it until the action is done; its listeners are told after the commit.
 */
internal suspend fun Database.perform(action: suspend () -> Unit) {
    queries.transaction { runBlocking { action() } }
}
