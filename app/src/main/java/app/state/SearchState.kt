/*
 * Base of the icon search states; the initial one is a singleton that prints as "Initial".
 */
package app.state

/** The icon search's state (SearchInitialState, LoadedState, SearchErrorState); the first commit names it app.compose.util.ComposeUtils. */
abstract class SearchState

/** Nothing searched yet. */
object SearchInitialState : SearchState() {
    override fun toString(): String = "Initial"
}
