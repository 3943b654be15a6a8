package app.crop

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.ui.destinations.EventChannel
import com.elvibex.entities.CropInfo
import kotlinx.serialization.json.Json
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

const val CROP_ROUTE = "EDITOR_CROP?layerId={layerId}&imagePath={imagePath}&cropInfo={cropInfo}"

/** The route that opens the crop screen on an image file (path URI-encoded) and its crop (JSON). */
fun cropRoute(layerId: String, imagePath: String, cropInfo: CropInfo?): String =
    "EDITOR_CROP?layerId=$layerId&imagePath=${Uri.encode(imagePath)}" +
        (cropInfo?.let { "&cropInfo=" + Uri.encode(Json.encodeToString(CropInfo.serializer(), it)) } ?: "")

/**
 * The crop route (ComponentLambda kind 1): all three arguments are nullable query parameters; the
 * view model gets the navigator, the image path, the layer id and its crop. [onEvent] takes the
 * crop result (MediaFileCropped) for the editor.
 */
fun NavGraphBuilder.cropRoute(navController: NavController, onEvent: (Any?) -> Unit) {
    composable(CROP_ROUTE, listOf("imagePath", "layerId", "cropInfo").map { navArgument(it) { nullable = true } }) { entry ->
        CropRouteContent(entry, navController, onEvent)
    }
}

@Composable
fun CropRouteContent(entry: NavBackStackEntry, navController: NavController, onEvent: (Any?) -> Unit) {
    // A missing imagePath or layerId becomes an empty string instead of failing.
    val imagePath = Uri.decode(entry.arguments?.getString("imagePath") ?: "")
    val layerId = entry.arguments?.getString("layerId") ?: ""
    val cropInfo = entry.arguments?.getString("cropInfo")?.let { Json.decodeFromString(CropInfo.serializer(), it) }
    val channel = remember(navController) { EventChannel(navController) }
    val viewModel = koinViewModel<CropViewModel> { parametersOf(channel, imagePath, layerId, cropInfo) }
    // The view model's OnStackChange (after Apply or Cancel) leaves the crop screen, once: a second Apply on its way out
    // went up from the editor too, unsaved.
    LaunchedEffect(channel) { channel.events.collect { if (it == OnStackChange) navController.popBackStack(entry.destination.id, true) } }
    CropScreen(viewModel, onEvent)
}
