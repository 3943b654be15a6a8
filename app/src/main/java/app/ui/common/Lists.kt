package app.ui.common

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.image.BitmapLoader
import app.main.MainActivityViewModel
import app.permission.ui.StoragePermissionChecker
import app.ui.destinations.AnimatedMenuContent
import app.ui.destinations.HomeDestination
import app.ui.destinations.NavControllerHolder
import app.ui.destinations.ProjectsDestination
import app.ui.destinations.ScreenWithState
import app.ui.destinations.TemplatesDestination
import app.util.ListHashUtils

/**
 * The main screen: the navigation host, with the bottom bar shown on the top-level tabs.
 */
@Composable
fun MainContent(viewModel: MainActivityViewModel, platformCommons: BitmapLoader, permissionChecker: StoragePermissionChecker) {
    val navController = rememberNavController()
    val navigator = remember(navController) { NavControllerHolder(navController) }
    val entry by navController.currentBackStackEntryAsState()
    val destination = entry?.destination
    val topLevel = destination == null || destination.route == TemplatesDestination.TEMPLATES.route ||
        destination.route == ProjectsDestination.PROJECTS.route || destination.route == HomeDestination.HOME.route
    Scaffold(bottomBar = {
        AnimatedContent(topLevel, label = "menu") { visible ->
            AnimatedMenuContent(destination, navigator) {}.Content(this, visible)
        }
    }) { padding ->
        Box(Modifier.padding(padding)) {
            ScreenWithState(navController, viewModel).invoke(currentComposer, 0)
        }
    }
}

private var editorIconCache: ImageVector? = null

/** The editor's icon: a plain disc. */
fun editorIcon(): ImageVector = editorIconCache ?: ListHashUtils.vectorBuilder("Editor", 24f, 24f, 24f, 24f).also {
    val path = ListHashUtils.startPath(12f, 2f)
    path.arcTo(10f, 10f, 0f, true, true, 11.99f, 2f)
    path.close()
    ListHashUtils.addPath(it, path.nodes, 0, ListHashUtils.solidColor(0xFFFF506DL), 1f)
}.build().also { editorIconCache = it }
