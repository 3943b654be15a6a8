/*
 * Turns each loaded project folder into navigation to the editor. The folder is wrapped in a
 * CanvasSetup, encoded to JSON, URL-encoded, and substituted for the editor route's
 * {editorPayload} argument.
 */
package app.ui.event

import android.net.Uri
import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.main.ProjectDirLoaded
import app.ui.destinations.EditorDestination
import app.ui.destinations.NavControllerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The main activity's events as SliderStateLambda collects them (kind 1): a project folder that was
 * made or imported (an opened .elvibex file) opens in the editor.
 */
class EventCollector(val kind: Int, private val holder: NavControllerHolder, private val json: Json) : FlowCollector<ProjectDirLoaded> {
    /**
     * The switch to the main dispatcher is needed because navigation must run on the main thread;
     * emit suspends until navigate returns.
     */
    override suspend fun emit(value: ProjectDirLoaded) = withContext(Dispatchers.Main) {
        val setup = json.encodeToString(CanvasSetup.serializer(), CanvasSetup(project = ProjectReference(value.dir, true)))
        // Uri.encode escapes the JSON's slashes, braces and quotes, so the whole payload fits in
        // one route segment.
        holder.navController.navigate(EditorDestination.EDITOR.route.replace("{editorPayload}", Uri.encode(setup)))
    }
}
