/*
 * Draws a full-width bar, coloured by the current theme, with a templates item at the start, an
 * editor item in the middle and a projects item at the end, but only while the destination is top
 * level. Each outer item's highlight comes from comparing routes with the selected destination.
 * Each outer item's click runs a MenuNavigateAction that is remembered per navigation holder.
 */
package app.ui.destinations

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import app.theme.ColorTokens
import app.theme.LightColorTokens
import app.theme.isDarkTheme
import app.ui.navigation.EditorNavigationItem
import app.ui.navigation.NavigationItem

class AnimatedMenuContent(
    val selectedItem: NavDestination?,
    val navController: NavControllerHolder,
    val content: () -> Unit,
) {
    /**
     * Renders nothing when the second argument is false.
     */
    @Composable
    fun Content(
        scope: AnimatedContentScope,
        isTopLevel: Boolean,
    ) {
        val visible = isTopLevel
        if (visible) {
            val modifierCompanion = Modifier
            // The token goes through toULong into Color's packed-value constructor, so it must
            // hold Compose's packed colour form, not an ARGB int.
            val color =
                if (isDarkTheme()) {
                    ColorTokens.tokenSurfaceContainer
                } else {
                    LightColorTokens.tokenSurfaceContainer
                }
            val modifier = modifierCompanion.background(Color(color.toULong()), RectangleShape).fillMaxWidth(1.0f).wrapContentHeight()

            // Row node: templates item, center content, projects item
            Row(modifier, Arrangement.SpaceBetween, Alignment.CenterVertically) {
            val collapsedWidth = 24f
            val startModifier = modifierCompanion.padding(start = collapsedWidth.dp)
            val templates = TemplatesDestination.TEMPLATES
            val selectedItem = this@AnimatedMenuContent.selectedItem
            // The templates item stays highlighted on the home route as well as on its own route.
            val templatesSelected =
                selectedItem?.route == templates.route || selectedItem?.route == HomeDestination.HOME.route
            val navController = this@AnimatedMenuContent.navController
            // Keyed on the holder, so a new action is made only when a different holder arrives;
            // kind 0 targets the templates route and kind 1 the projects graph.
            val onTemplatesClick = remember(navController) { MenuNavigateAction(navController, 0) }
            NavigationItem(startModifier, templates, templatesSelected, onTemplatesClick)

            val editor = EditorDestination.EDITOR
            EditorNavigationItem(this@AnimatedMenuContent.content, editor)

            val endModifier = modifierCompanion.padding(end = collapsedWidth.dp)
            val projects = ProjectsDestination.PROJECTS
            // Projects is highlighted only on an exact match with the projects destination's
            // route.
            val projectsSelected = selectedItem?.route == projects.route
            val onProjectsClick = remember(navController) { MenuNavigateAction(navController, 1) }
            NavigationItem(endModifier, projects, projectsSelected, onProjectsClick)
            }
        }
    }
}
