/*
 * Builds the main screen's navigation: the bottom-bar items and the NavHost. MainNavHost makes one
 * NavRouter per NavController. It also starts collecting the activity view model's events and the
 * pending import, and restarts both whenever the view model changes. The router, the JSON instance
 * and a screen scope go to the graph builder, which registers the routes under the templates start
 * graph.
 */
package app.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.NamedNavArgument
import app.home.HomeScreen
import app.editor.screen.EditorRoute
import app.main.MainActivityViewModel
import app.projects.ui.ProjectsScreen
import app.ui.destinations.ErrorClearer
import app.ui.destinations.NavControllerHolder
import app.ui.destinations.SliderStateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.crop.cropRoute
import app.editor.editorDispatch
import app.image.StoreScreen
import app.image.BrowseTemplatesScreen
import androidx.navigation.NavType
import androidx.compose.runtime.currentComposer
import app.ui.destinations.ComposableRoute
import app.ui.destinations.NavGraphBuilderLambda
import app.ui.destinations.ScreenScope
import app.permission.ui.StoragePermissionChecker
import android.app.Activity
import app.ui.destinations.ComposableScreens
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.ui.common.SettingsScreen
import app.ui.destinations.NavRouter
import kotlinx.serialization.json.Json
import org.koin.compose.koinInject
import androidx.navigation.navArgument
import app.image.PresetScreen
import app.imageaspect.PresetContent
import app.ui.destinations.Destination
import app.ui.destinations.EditorDestination
import app.ui.destinations.ProjectsDestination
import app.ui.destinations.TemplatesDestination

/** The templates tab's inactive icon, built once. */
@JvmField
var templatesInactiveIcon: ImageVector? = null

/** One bottom-bar destination: its icon (the selected one when selected) over its title. */
@Composable
fun NavigationItem(modifier: Modifier, destination: Destination, selected: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the 8dp vertical padding is part of the tap area.
    Column(modifier.clickable(onClick = onClick).padding(vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Color.Unspecified draws the vector in its own colours instead of tinting it with the
        // content colour.
        Icon(if (selected) destination.selectedIcon else destination.icon, null, Modifier.size(24.dp), Color.Unspecified)
        Text(stringResource(destination.titleResId), style = MaterialTheme.typography.labelSmall)
    }
}

/** The editor's place between the two tabs; a tap runs [content]. */
@Composable
fun EditorNavigationItem(content: () -> Unit, destination: EditorDestination) {
    // This item is never shown as selected, and the plain Modifier leaves its size to the
    // surrounding layout.
    NavigationItem(Modifier, destination, false, content)
}

/**
 * The navigation host of the main screen. The tabs' routes are registered here until their
 * screens join the graph.
 */
@Composable
fun MainNavHost(navController: NavHostController, viewModel: MainActivityViewModel) {
    // LocalContext here must be the Activity itself, because the permission checker below casts it
    // and the cast throws otherwise.
    val context = LocalContext.current
    val json = koinInject<Json>()
    // This scope is tied to the composition, so coroutines the router starts in it are cancelled
    // when MainNavHost leaves.
    val scope = rememberCoroutineScope()
    // The router is remembered per NavController, so recompositions reuse one router. Its last
    // argument opens a URL through an ACTION_VIEW intent in whatever app handles it.
    val router = remember(navController) { NavRouter(navController, context, scope, json) { url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) } }
    // Not remembered, so every recomposition of MainNavHost builds a new ScreenScope.
    val screenScope = ScreenScope(navController, koinInject(), StoragePermissionChecker(context as Activity))
    // a project made or imported (an .elvibex file opened with the app) opens in the editor: the
    // pending import starts (ErrorClearer) once its events are collected
    androidx.compose.runtime.LaunchedEffect(viewModel) {
        // UNDISPATCHED runs the collector up to its first suspension before the next line starts,
        // so it is already waiting when ErrorClearer runs. Both run in the effect's scope and are
        // cancelled when viewModel changes or the host leaves.
        launch(start = CoroutineStart.UNDISPATCHED) { SliderStateLambda(viewModel, NavControllerHolder(navController), json).invoke(this) }
        (ErrorClearer(viewModel, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
    // The first commit's graph (NavGraphBuilderLambda kind 0): templates, editor and project graphs and the placement.
    NavHost(navController, startDestination = "TEMPLATES_NAV_GRAPH") {
        // The graph builder is applied to the NavHost's builder. It must register
        // TEMPLATES_NAV_GRAPH, or the start destination cannot be found.
        NavGraphBuilderLambda(router, json, screenScope, navController, 0).invoke(this)
    }
}
