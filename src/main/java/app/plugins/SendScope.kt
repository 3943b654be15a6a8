/*
 * Bundles a sender with a coroutine context to form a CoroutineScope.
 */
package app.plugins

import db.c0_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class SendScope(
    val sender: c0_2,
    override val coroutineContext: CoroutineContext
) : CoroutineScope
