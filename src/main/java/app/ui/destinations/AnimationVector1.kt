/*
 * Shows the app's NavHost inside the given padding, with its graph built by NavGraphBuilderLambda
 * in kind 0 from the router, screen scope and nav controller.
 */
package app.ui.destinations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.ui.navigation.NavHost
import kotlinx.serialization.json.Json

@Composable
fun AnimationVector1(
    padding: PaddingValues,
    navController: NavController,
    json: Json,
    screenScope: ScreenScope,
    router: NavRouter
) {
  val mm = Modifier.padding(padding)
  // The builder is remembered with router, screen scope and nav controller as keys, so
  // recomposition reuses it; json is not a key, so a new Json on its own keeps the old builder.
  val builder = remember(router, screenScope, navController) {
    NavGraphBuilderLambda(router, json, screenScope, navController, 0)
  }
  NavHost(
    navController = navController,
    modifier = mm,
    builder = builder
  )
}
