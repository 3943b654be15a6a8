/*
 * Builds the editor route from a CanvasSetup and carries out the projects screen's navigations
 * through the repository's navController. editorRoute serializes the setup to JSON and URI-encodes
 * it, so slashes or braces inside the JSON cannot split the route or clash with its placeholder.
 * Every navigate call uses launchSingleTop. Each call silently does nothing when the repository or
 * its navController is null, because of the safe calls.
 */
package app.projects3

import android.net.Uri
import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.projects4.ProjectEntity
import app.ui.destinations.EditorDestination
import kotlinx.serialization.json.Json

/** The editor route for [setup]: "editor/{editorPayload}" with the setup as encoded JSON. */
fun editorRoute(setup: CanvasSetup): String =
    EditorDestination.EDITOR.route.replace("{editorPayload}", Uri.encode(Json.encodeToString(CanvasSetup.serializer(), setup)))

/**
 * Opens the stored project in the editor, once: a second tap while the list still shows (a double tap, the screen's
 * exit) opened a second editor under the first, whose older design overwrote the first one's edits when it was left.
 */
internal fun openProject(viewModel: ProjectsViewModel, project: ProjectEntity) {
    viewModel.repository?.navController?.navigate(editorRoute(CanvasSetup(project = ProjectReference(project.dir, true)))) { launchSingleTop = true }
}

/** Carries out a navigation request of the projects screen, once (Settings tapped twice stacked two: back showed the second). */
internal fun NavEventHandler(event: NavigateEvent, viewModel: ProjectsViewModel) {
    viewModel.repository?.navController?.navigate(event.route) { launchSingleTop = true }
}

/** Opens the editor on a new, blank canvas, once (as a project: a second editor under it was left as a second, blank project). */
internal fun NavControllerHolder(viewModel: ProjectsViewModel) {
    viewModel.repository?.navController?.navigate(editorRoute(CanvasSetup())) { launchSingleTop = true }
}
