/*
 * Forwards the widget image path to Timer and returns Timer's Result as it is.
 */
package app.widget

/** Sets the home-screen widget's image: Timer stores the path and refreshes the placed widgets. */
class ProjectWidgetManager(private val timer: Timer) {

    suspend fun setWidgetImage(path: String): Result<Unit> = timer.saveWidgetImage(path)
}
