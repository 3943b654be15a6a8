/*
 * Draws the projects grid and its cards. ItemList lays the projects out two per row, keyed by
 * directory, and turns a card's tap into ProjectTapped and its long press into
 * ShowDeletedSelectionToolbar for onEvent. ProjectCard hands the project and both callbacks to
 * CoverLoadAction, whose invoke runs as the pointerInput block. It draws the cover through
 * ProjectCardContent with the selection flags and the title under it on one line. The file also
 * holds the fill icon and a mutable cache slot for the spacing icon.
 */
package app.projects.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.projects2.CoverLoadAction
import app.projects2.ProjectCardContent
import app.projects3.ProjectTapped
import app.projects3.ShowDeletedSelectionToolbar
import app.projects4.ProjectEntity

/**
 * One project: its cover (with the selection marker while selecting) over its title. A tap runs
 * [onTap], a long press [onLongPress], each with the project.
 */
@Composable
fun ProjectCard(project: ProjectEntity, onTap: (Any?) -> Unit, onLongPress: (Any?) -> Unit, selectionMode: Boolean, selected: Boolean) {
    val gestures = CoverLoadAction(onLongPress, project, onTap)
    // Keyed on the project and both callbacks, so the gesture block restarts with the new values
    // whenever any of them changes rather than keep calling old lambdas.
    Column(Modifier.padding(6.dp).pointerInput(project, onTap, onLongPress) { with(gestures) { invoke() } }) {
        with(ProjectCardContent(project.coverUrl.orEmpty(), project, selectionMode, selected)) { invoke() }
        Text(project.title, maxLines = 1, style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * The projects in a two-column grid, in the order given. A tap sends ProjectTapped, a long press
 * ShowDeletedSelectionToolbar (which toggles the project's selection). [isPremium] is passed by
 * the screen; the list does not show it.
 */
@Composable
fun ItemList(projects: List<ProjectEntity>, onEvent: (Any?) -> Unit, selectedProjects: Set<ProjectEntity>, selectionMode: Boolean, isPremium: Boolean) {
    LazyVerticalGrid(GridCells.Fixed(2), contentPadding = PaddingValues(8.dp)) {
        // Lazy grids reject duplicate keys, so each project's dir must be unique within the list.
        items(projects, key = { it.dir }) { project ->
            ProjectCard(project, { onEvent(ProjectTapped(it as ProjectEntity)) }, { onEvent(ShowDeletedSelectionToolbar(it as ProjectEntity)) },
                selectionMode, project in selectedProjects)
        }
    }
}

/** The toolbar's fill icon (placeholder: one filled shape). */
fun fillIcon() = app.util.ListHashUtils.placeholderIcon("Fill", 0xFFF9A825L shl 32)

/**
 * A getter, not a stored value: every read calls fillIcon and builds a new placeholder icon.
 */
val fillIcon get() = fillIcon()

/** Cache of the spacing option's icon, drawn in code by SpacingOption. */
@JvmField
var spacingIcon: androidx.compose.ui.graphics.vector.ImageVector? = null
