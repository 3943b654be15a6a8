/*
 * The conflated channel keeps only the newest unread query, so a slow collector skips the earlier
 * ones; trySend therefore succeeds whenever the channel is open.
 */
package app.state

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/** The search box's queries (queryInput.submit); the view model searches the latest one (searchQuery). */
class QueryInput {
    private val channel = Channel<String>(Channel.CONFLATED)
    val queries = channel.receiveAsFlow()

    fun submit(query: String) {
        channel.trySend(query)
    }
}
