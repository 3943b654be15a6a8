/*
 * Implements a four-argument composable callback with two behaviours chosen by kind. Kind 0 draws
 * one lazy-list item from a grid's children, and every other kind draws the crop destination. The
 * crop path first resolves the editor's back stack entry, then reads and decodes the route
 * arguments and remembers a Koin parameter definition built from them. It then fetches both view
 * models and remembers an event handler before calling CropScreen. Each remembered value sits in
 * its own replace group and is rebuilt only when its own inputs change.
 */
package app.components

import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.crop.CropScreen
import app.crop.CropViewModel
import app.editor.EditorViewModel
import app.ui.destinations.CropRouteContext
import app.ui.destinations.DeferredAction
import app.ui.destinations.EditorDestination
import app.ui.destinations.EventChannel
import com.elvibex.entities.CropInfo
import kotlinx.serialization.json.Json
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersHolder

/**
 * owner is the GridComponent for kind 0 and the CropRouteContext for other kinds; callback is the
 * item handler for kind 0 and the NavController for other kinds.
 */
internal class ComponentLambda(
    private val kind: Int,
    private val owner: Any?,
    private val callback: Any?,
) : Callback {

    /**
     * For kind 0, o is the lazy item scope, o1 the item index, o2 the composer and o3 the incoming
     * change bits; for other kinds, o1 is the back stack entry and o2 the composer.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> with(o as LazyItemScope) {
                val intValue = (o1 as Number).toInt()
                val n = o2 as Composer
                val intValue1 = (o3 as Number).toInt()
                val s = n as Composer
                var bits = intValue1
                // Records whether the item index changed since the last composition.
                if ((bits and 0x30) == 0) bits = bits or if (s.changed(intValue)) 32 else 16
                // When this bit test passes and the composer is skipping, the item keeps its last
                // output; otherwise the child at the index is composed again.
                if ((bits and 0x91) == 144 && s.skipping) {
                    s.skipToGroupEnd()
                } else {
                    // The index must be below the size of children, or ArrayList indexing throws.
                    ComponentItem(
                        (owner as GridComponent).children[intValue],
                        callback as Function1<Any?, Unit>,
                        n,
                        0,
                    )
                }
            }

            else -> {
                val backStackEntry = o1 as NavBackStackEntry
                val composer = o2 as Composer

                // The editor entry owns the view model shared with the crop screen.
                composer.startReplaceGroup(983472706)
                val entryChanged = composer.changed(backStackEntry)
                var parentEntry = composer.rememberedValue()
                // Composer.Empty means nothing has been remembered yet, so the lookup runs on
                // first composition and again whenever the crop entry changes.
                if (entryChanged || parentEntry == Composer.Empty) {
                    // NavController throws here if the editor route is not on the back stack.
                    parentEntry = (callback as NavController).getBackStackEntry(EditorDestination.route)
                    composer.updateRememberedValue(parentEntry)
                }
                val editorEntry = parentEntry as NavBackStackEntry
                composer.endReplaceGroup()

                // The path argument is percent-decoded before use.
                val imagePath: String = Uri.decode(backStackEntry.arguments?.getString("imagePath") ?: "")
                val layerId = backStackEntry.arguments?.getString("layerId") ?: ""
                // cropInfo stays null when the argument is absent; malformed JSON makes
                // decodeFromString throw.
                val cropInfo = backStackEntry.arguments?.getString("cropInfo")?.let {
                    Json.decodeFromString(CropInfo.serializer(), it)
                }

                composer.startReplaceGroup(983491233)
                val routeContext = owner as CropRouteContext
                // Non-short-circuit or makes every changed check run on each composition, so the
                // composer compares all four inputs every time.
                val invalid = composer.changedInstance(routeContext) or composer.changed(imagePath) or
                    composer.changed(layerId) or composer.changedInstance(cropInfo)
                var parameters = composer.rememberedValue()
                if (invalid || parameters == Composer.Empty) {
                    // The remembered object serves as Koin's parameter definition and is rebuilt
                    // only when the route context or an argument changes.
                    parameters = DeferredAction(routeContext, imagePath, layerId, cropInfo, 0)
                    composer.updateRememberedValue(parameters)
                }
                val parametersDefinition = parameters as () -> ParametersHolder
                composer.endReplaceGroup()

                val cropViewModel = koinViewModel<CropViewModel>(parameters = parametersDefinition)
                // Looking the view model up in editorEntry's store yields the editor destination's
                // instance instead of a new one for the crop entry.
                val editorViewModel = koinViewModel<EditorViewModel>(viewModelStoreOwner = editorEntry)

                composer.startReplaceGroup(983501156)
                val viewModelChanged = composer.changedInstance(editorViewModel)
                var onEvent = composer.rememberedValue()
                // The event handler is recreated only when the editor view model instance changes,
                // so CropScreen receives the same handler across recompositions.
                if (viewModelChanged || onEvent == Composer.Empty) {
                    onEvent = EventChannel(editorViewModel)
                    composer.updateRememberedValue(onEvent)
                }
                composer.endReplaceGroup()
                CropScreen(cropViewModel, onEvent as Function1<Any?, Unit>, composer, 8)
            }
        }
        return Unit
    }

}
