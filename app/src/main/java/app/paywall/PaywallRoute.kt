package app.paywall

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.export.ExportEvent
import app.image.StoreScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The placement route "store/{placementId}" (StoreScreen; NavEventHandler's ShowEvent navigates to it
 * with a product id): the body of ComposableScreens kind 1. A missing argument, or one that names no
 * PlacementId, is NotDefined; the view model's parameters are keyed on the placement; leaving the
 * paywall goes back.
 */
fun NavGraphBuilder.paywallRoute(navController: NavController) {
    composable(StoreScreen.ROUTE.route, listOf(navArgument("placementId") { type = NavType.StringType })) { entry ->
        val placementValue = entry.arguments?.getString("placementId") ?: "notDefined"
        val placementId = (PlacementId.entries.firstOrNull { it.value == placementValue } ?: PlacementId.NotDefined).value
        val viewModel = koinViewModel<PaywallViewModel>(key = placementId) { parametersOf(ExportEvent(placementId)) }
        showScreen(Modifier, viewModel) { navController.navigateUp() }
    }
}
