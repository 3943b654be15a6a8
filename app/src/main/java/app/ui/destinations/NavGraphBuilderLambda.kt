/*
 * Does two unrelated jobs chosen by kind, and each constructor field is cast to a different type
 * depending on the job. Kind 0 takes a NavGraphBuilder and registers the app's destinations:
 * nested graphs for templates, editor and projects, plus a top-level placement screen, using the
 * router and the nav controller. Any other kind reads from a ReadableByteChannel into the given
 * ByteBuffer and stores the byte count in an IntRef. When the read fails, it rethrows the failure
 * as the job's cancellation reason or, for socket timeouts, as Ktor's timeout exception tied to
 * the request.
 */
package app.ui.destinations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import app.crop.CropRouteContent
import app.image.BrowseTemplatesScreen
import app.image.StoreScreen as PlacementRoute
import app.image.PresetScreen
import app.editor.editorDispatch
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.job
import kotlinx.serialization.json.Json
import androidx.compose.runtime.currentComposer
import androidx.navigation.NamedNavArgument
import io.ktor.client.request.HttpRequestData

/**
 * For kind 0 the fields are the router, the Json, the ScreenScope and the NavController. For any
 * other kind they are the IntRef result, the channel, the HttpRequestData and the
 * CoroutineContext. Passing the wrong type for the chosen kind fails with a ClassCastException at
 * the cast.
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
        when (kind) {
            0 -> {
                val builder = p1 as NavGraphBuilder
                val router = routerOrResult as NavRouter
                // In the templates graph, the preset screen requires presetId but accepts a null
                // presetName. The browse screen needs both categoryIds and categoryTitle as
                // strings.
                builder.navigation(
                    startDestination = TemplatesDestination.TEMPLATES.route,
                    route = "TEMPLATES_NAV_GRAPH"
                ) {
                    composable(TemplatesDestination.TEMPLATES.route) {
                        ComposableRoute(router, 1).invoke(this, it, currentComposer, 0)
                    }
                    composable(
                        PresetScreen.ROUTE.route,
                        listOf(
                            navArgument("presetId") { type = NavType.StringType },
                            navArgument("presetName") {
                                type = NavType.StringType
                                nullable = true
                            }
                        )
                    ) {
                        ComposableScreens(router, 2).invoke(this, it, currentComposer, 0)
                    }
                    composable(
                        BrowseTemplatesScreen.ROUTE.route,
                        listOf(
                            navArgument("categoryIds") { type = NavType.StringType },
                            navArgument("categoryTitle") { type = NavType.StringType }
                        )
                    ) {
                        ComposableScreens(router, 3).invoke(this, it, currentComposer, 0)
                    }
                }
                val json = jsonOrChannel as Json
                val screenScope = screenScopeOrRequest as ScreenScope
                val navController = navControllerOrContext as NavController
                builder.navigation(
                    startDestination = EditorDestination.EDITOR.route,
                    route = "EDITOR_NAV_GRAPH"
                ) {
                    composable(
                        route = EditorDestination.EDITOR.route,
                        arguments = EditorDestination.EDITOR.arguments as List<NamedNavArgument>,
                    ) {
                        // This cast requires the NavController given to this builder to be a
                        // NavHostController; any other controller throws here when the editor
                        // destination is shown.
                        app.editor.screen.EditorRoute(it, navController as androidx.navigation.NavHostController)
                    }
                    // Query-style arguments that are all nullable let the crop screen be reached
                    // with any of layerId, imagePath or cropInfo left out. The crop content gets
                    // the nav controller and a dispatch built from that controller.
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
                        CropRouteContent(it, navController, editorDispatch(navController))
                    }
                }
                builder.navigation(
                    startDestination = ProjectsDestination.PROJECTS.route,
                    route = "PROJECT_NAV_GRAPH"
                ) {
                    composable(ProjectsDestination.PROJECTS.route) {
                        ComposableRoute(router, 0).invoke(this, it, currentComposer, 0)
                    }
                    // The literal "settings" route is the one NavEventHandler navigates to for
                    // SettingsEvent, so both strings must stay equal.
                    composable(
                        route = "settings",
                    ) {
                        ComposableScreens(router, 0).invoke(this, it, currentComposer, 0)
                    }
                }
                // The placement screen sits outside the nested graphs and needs a placementId
                // string.
                builder.composable(
                    route = PlacementRoute.ROUTE.route,
                    arguments = listOf(
                        navArgument("placementId") { type = NavType.StringType }
                    )
                ) {
                    ComposableScreens(router, 1).invoke(this, it, currentComposer, 0)
                }
            }

            else -> {
                val channel = jsonOrChannel as ReadableByteChannel
                val context = navControllerOrContext as CoroutineContext
                val buffer = p1 as ByteBuffer
                // read returns the number of bytes copied into the buffer, or -1 at end of stream.
                // For example, a read of 512 bytes stores 512 in the IntRef, because invoke itself
                // returns Unit.
                val read = try {
                    channel.read(buffer)
                } catch (cause: Throwable) {
                    // Once the job is cancelled, its cancellation reason is thrown in place of the read failure
                    val error = try {
                        // context.job throws when the context has no Job, and
                        // getCancellationException throws while the job is still active, so in
                        // both cases the original read failure is kept.
                        context.job.getCancellationException()
                    } catch (failure: Throwable) {
                        cause
                    }
                    // A java.net timeout, whether it comes from the read or is the cancellation
                    // reason, is rethrown as Ktor's SocketTimeoutException carrying the request
                    // data; anything else is thrown unchanged.
                    throw if (error is SocketTimeoutException) io.ktor.client.plugins.SocketTimeoutException(screenScopeOrRequest as HttpRequestData, error) else error
                }
                (routerOrResult as Ref.IntRef).element = read
            }
        }
    }
}
