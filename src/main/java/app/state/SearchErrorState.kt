package app.state

import app.compose.util.ComposeUtils

/**
 * Search failure; toString prints only the wrapped error.
 */
data class SearchErrorState(val error: Throwable) : ComposeUtils() {
    override fun toString(): String = "Error(error=$error)"
}
