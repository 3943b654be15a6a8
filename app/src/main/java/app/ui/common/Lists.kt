/*
 * Lays out the main screen. MainContent holds the navigation controller and reads its current
 * destination to decide whether the bottom bar shows. The bar's editor action navigates to an
 * editor route built from a fresh CanvasSetup. editorIcon draws a vector disc once and hands the
 * cached copy to every later caller.
 */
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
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

/**
 * The main screen: the navigation host, with the bottom bar shown on the top-level tabs.
 */
@Composable
fun MainContent(viewModel: MainActivityViewModel, platformCommons: BitmapLoader, permissionChecker: StoragePermissionChecker) {
    // Remembered, so the back stack survives recomposition.
    val navController = rememberNavController()
    // Rebuilt only when the controller itself changes.
    val navigator = remember(navController) { NavControllerHolder(navController) }
    // A state of the current back stack entry, so each navigation recomposes the bar choice.
    val entry by navController.currentBackStackEntryAsState()
    val destination = entry?.destination
    // The bar shows before any destination exists and on the three tab routes; any other route
    // hides it.
    val topLevel = destination == null || destination.route == TemplatesDestination.TEMPLATES.route ||
        destination.route == ProjectsDestination.PROJECTS.route || destination.route == HomeDestination.HOME.route
    // AnimatedContent animates between showing and hiding the menu whenever topLevel flips.
    Scaffold(bottomBar = {
        AnimatedContent(topLevel, label = "menu") { visible ->
            AnimatedMenuContent(destination, navigator) { navController.navigate(app.projects3.editorRoute(app.canvas.CanvasSetup())) }.Content(this, visible)
        }
    }) { padding ->
        Box(Modifier.padding(padding)) {
            // Drawn inside the Scaffold's padding, so screens stay clear of the bottom bar.
            ScreenWithState(navController, viewModel).invoke(currentComposer, 0)
        }
    }
}

/**
 * Filled on the first editorIcon call and returned after that. The path starts at (12, 2) and arcs
 * radius 10 to (11.99, 2); an arc back to its own start point would draw nothing, so stopping 0.01
 * short makes it sweep almost the full circle before close() seals it.
 */
private var editorIconCache: ImageVector? = null

/** The editor's icon: a plain disc in the accent colour. */
fun editorIcon(): ImageVector = editorIconCache ?: ImageVector.Builder("Editor", 24.dp, 24.dp, 24f, 24f)
    .addPath(PathBuilder().moveTo(12f, 2f).arcTo(10f, 10f, 0f, true, true, 11.99f, 2f).close().nodes, fill = SolidColor(Color(0xFFFF506D)))
    .build().also { editorIconCache = it }
