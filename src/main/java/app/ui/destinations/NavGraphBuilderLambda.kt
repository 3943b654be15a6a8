package app.ui.destinations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import app.components.ComponentLambda
import app.image.BrowseTemplatesScreen
import app.image.PlacementRoute
import app.image.PresetScreen
import db.X_2
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.job
import kotlinx.serialization.json.Json
import lb.d_2

/**
 * One class serves two jobs chosen by kind, so each constructor value is cast to a different type
 * per kind.
 */
class NavGraphBuilderLambda(
    val routerOrResult: Any,
    val jsonOrChannel: Any,
    val screenScopeOrRequest: Any,
    val navControllerOrContext: Any,
    val kind: Int
) : (Any?) -> Unit {

    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(p1: Any?) {
        // Kind 0 builds the navigation graph; any other kind performs one channel read.
        when (kind) {
            0 -> {
                val builder = p1 as NavGraphBuilder
                val router = routerOrResult as NavRouter
                builder.navigation(
                    startDestination = TemplatesRoutes.templates.route,
                    route = "TEMPLATES_NAV_GRAPH"
                ) {
                    // The Int passed to ColorValue2 and CanvasSizeItem picks which screen is
                    // drawn, so each route needs its own number.
                    composable(TemplatesRoutes.templates.route) {
                        ColorValue2(router, 1)
                    }
                    composable(
                        BrowseTemplatesScreen.route,
                        listOf(
                            navArgument("presetId") { type = NavType.StringType },
                            navArgument("presetName") {
                                type = NavType.StringType
                                // presetName may be absent, so the argument accepts null while
                                // presetId must be given.
                                nullable = true
                            }
                        )
                    ) {
                        CanvasSizeItem(router, 2)
                    }
                    composable(
                        PresetScreen.route,
                        listOf(
                            navArgument("categoryIds") { type = NavType.StringType },
                            navArgument("categoryTitle") { type = NavType.StringType }
                        )
                    ) {
                        CanvasSizeItem(router, 3)
                    }
                }
                // These casts come after the templates graph is built, so a wrong type only fails
                // once that graph is already added.
                val json = jsonOrChannel as Json
                val screenScope = screenScopeOrRequest as ScreenScope
                val navController = navControllerOrContext as NavController
                builder.navigation(
                    startDestination = EditorRoutes.editor.route,
                    route = "EDITOR_NAV_GRAPH"
                ) {
                    composable(
                        route = EditorRoutes.editor.route,
                        arguments = EditorRoutes.editor.arguments,
                    ) {
                        // The editor screen gets the shared scope and json besides the router,
                        // unlike the other screens.
                        EditorRouteComposable(router, screenScope, navController, json)
                    }
                    // All three crop arguments are query parameters and nullable, so the crop
                    // route opens with any of them missing.
                    composable(
                        route = "EDITOR_CROP?layerId={layerId}&imagePath={imagePath}&cropInfo={cropInfo}",
                        arguments = listOf(
                            navArgument("imagePath") {
                                type = NavType.StringType
                                nullable = true
                            },
                            navArgument("layerId") {
                                type = NavType.StringType
                                nullable = true
                            },
                            navArgument("cropInfo") {
                                type = NavType.StringType
                                nullable = true
                            }
                        )
                    ) {
                        ComponentLambda(1, router, navController)
                    }
                }
                // The settings destination sits in the project graph and matches the "settings"
                // route used by SettingsEvent.
                builder.navigation(
                    startDestination = ProjectRoutes.project.route,
                    route = "PROJECT_NAV_GRAPH"
                ) {
                    composable(ProjectRoutes.project.route) {
                        ColorValue2(router, 0)
                    }
                    composable(
                        route = "settings",
                    ) {
                        CanvasSizeItem(router, 0)
                    }
                }
                // The placement route is added at top level, outside the three nested graphs.
                builder.composable(
                    route = PlacementRoute.route,
                    arguments = listOf(
                        navArgument("placementId") { type = NavType.StringType }
                    )
                ) {
                    CanvasSizeItem(router, 1)
                }
            }

            else -> {
                // In this branch p1 must be a ByteBuffer and routerOrResult an IntRef that
                // receives the byte count.
                val channel = jsonOrChannel as ReadableByteChannel
                val context = navControllerOrContext as CoroutineContext
                val buffer = p1 as ByteBuffer
                val read = try {
                    channel.read(buffer)
                } catch (cause: Throwable) {
                    // The job's cancellation reason is thrown in place of the read failure
                    val error = try {
                        context.job.getCancellationException()
                    } catch (failure: Throwable) {
                        failure
                    }
                    // A timeout is wrapped with the request object; any other error is rethrown as
                    // is.
                    throw if (error is SocketTimeoutException) X_2.b(screenScopeOrRequest as d_2, error) else error
                }
                (routerOrResult as Ref.IntRef).element = read
            }
        }
    }
}
