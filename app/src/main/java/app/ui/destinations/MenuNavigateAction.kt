package app.ui.destinations

import androidx.navigation.navOptions

// Navigates to a top-level menu destination: 0 = templates, otherwise projects.
class MenuNavigateAction(val navigator: NavControllerHolder, val kind: Int) : Function0<Unit> {
    /**
     * Both branches build the same navigation options and differ only in the route, so the options
     * lambda always runs with its flag set to true.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val route = TemplatesDestination.TEMPLATES.route
                val options = DispatchLambda(true, navigator)
                val navController = navigator.navController
                // A fresh options lambda is wrapped on every click, so each navigation sees the
                // navigator's current controller state.
                navController.navigate(route, navOptions(options))
            }
            else -> {
                // the projects' graph (its start is the projects tab): its saved state is kept under the graph
                val route = "PROJECT_NAV_GRAPH"
                val options = DispatchLambda(true, navigator)
                val navController = navigator.navController
                navController.navigate(route, navOptions(options))
            }
        }
    }
}
