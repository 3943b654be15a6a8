/*
 * A search state holding the error that made a search fail.
 */
package app.state

import app.state.SearchState as ComposeUtils

data class SearchErrorState(val error: Throwable) : ComposeUtils() {
    override fun toString(): String = "Error(error=$error)"
}
