/*
 * A search state holding a loaded result list of any element type.
 */
package app.state

import app.state.SearchState as ComposeUtils

data class LoadedState(val iconsList: List<*>) : ComposeUtils() {
    override fun toString(): String = "Loaded(iconsList=$iconsList)"
}
