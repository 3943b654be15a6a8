package app.ui.destinations

import H3.J_2

// Navigates to a top-level menu destination: 0 = templates, otherwise projects.
class MenuNavigateAction(val navigator: TopLevelNavigator, val kind: Int) : Function0<Unit> {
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
                J_2.n(navController, route, dd.l_2.j0(options), 4)
            }
            else -> {
                val route = ProjectsDestination.PROJECTS.route
                val options = DispatchLambda(true, navigator)
                val navController = navigator.navController
                J_2.n(navController, route, dd.l_2.j0(options), 4)
            }
        }
    }
}
