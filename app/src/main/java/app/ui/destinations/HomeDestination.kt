/*
 * A single shared home route; the private constructor allows no other instances.
 */
package app.ui.destinations

/** The home route, which the bottom bar counts as part of the templates tab. */
class HomeDestination private constructor(val route: String) {
    companion object {
        val HOME = HomeDestination("home")
    }
}
