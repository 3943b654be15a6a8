/*
 * The browse screen's navigation events, and the helpers that build the editor's setup from a
 * template. Each event is carried out on a NavController on the main thread.
 */
package app.browse

import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.export.ExportEvent
import app.image.BrowseTemplatesScreen
import app.projects3.editorRoute
import app.ui.destinations.EventChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The browse screen's navigation events (NavEventHandler's BackEvent, EditorEvent and ShowEvent). */
sealed interface BrowseEvent
/**
 * Leaves the browse screen.
 */
data object NavigateBackEvent : BrowseEvent
/** Opens the editor with [options]. */
data class ShowExport(val options: CanvasSetup) : BrowseEvent
/** Opens the paywall of [event]'s placement. */
data class ShowEvent(val event: ExportEvent) : BrowseEvent

/** The paywall placements the browse screen opens. */
object Events {
    /**
     * This placement id goes into the store route.
     */
    val Templates = ExportEvent("templates")
}

/** The editor's setup for a template: its aspect ratio and the template to open. */
fun ExportOptions(aspectRatio: Float, request: ProjectReference) = CanvasSetup(aspectRatio, request)

/** A catalogue template (isFormat) is downloaded and imported by the editor: no stored project to load. */
fun ExportRequest(projectId: String?, isFormat: Boolean, template: String, preview: String, downloadLink: String) =
    ProjectReference(projectId, false, template, preview, downloadLink)

/** Carries out [event] on the main thread; without a channel nothing happens. */
internal suspend fun EventChannel?.navigate(event: BrowseEvent) = withContext(Dispatchers.Main) {
    // Switching to Dispatchers.Main comes first, because NavController has to be used on the main
    // thread.
    val navController = this@navigate?.navController ?: return@withContext
    // launchSingleTop keeps a second tap from stacking another copy of a destination that is
    // already on top. The paywall route is store/ plus the placement id, for example
    // store/templates.
    when (event) {
        // once: a second Back on the screen's way out went up from the screen under it too
        NavigateBackEvent -> navController.popBackStack(BrowseTemplatesScreen.ROUTE.route, true)
        is ShowExport -> navController.navigate(editorRoute(event.options)) { launchSingleTop = true }
        is ShowEvent -> navController.navigate("store/${event.event.placementId}") { launchSingleTop = true }
    }
}
