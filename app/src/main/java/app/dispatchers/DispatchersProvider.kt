/*
 * Holds the IO dispatcher, taken once when the provider is built.
 */
package app.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the paywall runs its work on. */
class DispatchersProvider {
    val io: CoroutineDispatcher = Dispatchers.IO
}
