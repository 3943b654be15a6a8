/*
 * Routes each call to one of several unrelated jobs chosen by id. These are reporting a finished
 * crop and moving on, filling lazy lists, starting a result collector, binding SQL parameters and
 * applying a filter intensity. The three untyped fields are cast inside invoke to whatever the
 * chosen branch needs, so what each holds depends on id rather than on its name. A value of the
 * wrong type fails with ClassCastException only when the lambda is invoked, not when it is built.
 */
package app.crop

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.cash.sqldelight.db.SqlPreparedStatement
import app.controller.ResultCollector
import app.controller.ResultController
import app.editor.event.MediaFileCropped
import app.editor.event.OnFilterSelected
import app.effects.ControllerDisposer
import app.filters.Filter2
import app.lists.ListContentType
import app.model.CropTransform
import app.screens.ScreenGroup
import app.screens.ScreenItem
import app.ui.entries.EntryItemContent
import app.ui.groups.GroupItemContent
import app.ui.items.ListItemContent
import app.ui.layout.RowItemContent
import app.widgets.ClickItemContent
import com.elvibex.entities.CropInfo
import f0.c0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// One callback class shared by several screens; `id` selects the behaviour.
@Suppress("UNCHECKED_CAST")
class CropLambda : Function1<Any?, Any?> {
    /**
     * Values 0 to 5 pick a dedicated branch; every other value, negatives included, falls to the
     * else branch.
     */
    val id: Int
    val onEvent: Any?
    val state: Any?
    val viewModel: Any?

    constructor(onEvent: Any?, state: Any?, viewModel: Any?, id: Int) {
        this.id = id
        this.onEvent = onEvent
        this.state = state
        this.viewModel = viewModel
    }

    /**
     * This stores the same four fields as the first constructor; only the parameter order differs,
     * and onEvent must be a function.
     */
    constructor(state: Any?, viewModel: Any?, onEvent: Function1<*, *>, id: Int) {
        this.id = id
        this.state = state
        this.viewModel = viewModel
        this.onEvent = onEvent
    }

    /**
     * The id is always 5 here, so this constructor only builds the row-list variant.
     */
    constructor(state: List<*>, onEvent: Function1<*, *>, viewModel: c0_2) {
        this.id = 5
        this.state = state
        this.onEvent = onEvent
        this.viewModel = viewModel
    }

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                // In this branch state holds the CropViewModel and viewModel holds the
                // MutableState of the screen state.
                val info = p1 as CropInfo
                val vmState = viewModel as MutableState<CropImageState>
                val layerId = vmState.value.layerId
                val imageUri = vmState.value.imageUri
                // The crop rectangle and angle are copied into the transform field by field, in
                // the same order.
                val transform = CropTransform(info.angle, info.x, info.y, info.width, info.height)
                (onEvent as Function1<Any?, Any?>).invoke(MediaFileCropped(layerId, imageUri, transform))
                (state as CropViewModel).onEvent(CropEvent.ActionLambda)
                return Unit
            }
            1 -> {
                val scope = p1 as LazyListScope
                val onClick = viewModel as Function0<*>
                LazyListScope.q(scope, composableLambdaInstance(1370538339, true, ClickItemContent(1, onClick)))
                val list = state as List<*>
                val size = list.size
                val contentType = ListContentType(3, list)
                val onItem = onEvent as Function1<*, *>
                val itemContent = ListItemContent(2, list, onItem)
                // A null key means items are identified by position, and the count comes from the
                // list size, so an empty list adds no items.
                scope.items(
                    size,
                    null,
                    contentType,
                    composableLambdaInstance(-632812321, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            2 -> {
                val controller = state as ResultController
                val elementId = viewModel as Long?
                val onResult = onEvent as Function1<*, *>
                // The collector runs on the main dispatcher inside the controller's own scope;
                // elementId may be null.
                controller.scope.launch(Dispatchers.Main, block = ResultCollector(controller, elementId, onResult, null))
                // This is the only branch that returns something other than Unit, namely a
                // ControllerDisposer built around the controller.
                return ControllerDisposer(1, controller)
            }
            3 -> {
                // Parameter indexes are 0-based: an id, then two strings, any of which may be
                // null.
                val statement = p1 as SqlPreparedStatement
                // The id comes from onEvent, the first string from state and the second from
                // viewModel.
                statement.bindLong(0, onEvent as Long?)
                statement.bindString(1, state as String?)
                statement.bindString(2, viewModel as String?)
                return Unit
            }
            4 -> {
                val floatValue = p1 as Float
                (state as MutableFloatState).floatValue = floatValue
                val filter = (viewModel as MutableState<Filter2?>).value
                if (filter != null) {
                    // Intensity is the value divided by 100, so 75 becomes 0.75.
                    val localFilter = filter.copy(intensity = floatValue / 100.0f)
                    (onEvent as Function1<Any?, Any?>).invoke(OnFilterSelected(localFilter))
                }
                return Unit
            }
            5 -> {
                val scope = p1 as LazyListScope
                val list = state as List<*>
                val size = list.size
                val contentType = ListContentType(8, list)
                val onItem = onEvent as Function1<*, *>
                val rowState = viewModel as c0_2
                val itemContent = RowItemContent(list, onItem, rowState)
                // This works like branch 1 without the leading entry, and each item is rendered by
                // RowItemContent with the list, callback and row state.
                scope.items(
                    size,
                    null,
                    contentType,
                    composableLambdaInstance(-1091073711, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            else -> {
                val scope = p1 as LazyListScope
                // The cast requires an actual ArrayList, and items are emitted in list order; an
                // empty list adds nothing.
                for (item in state as ArrayList<ScreenItem>) {
                    val onItem = onEvent as Function1<*, *>
                    // Groups also receive the shared State from viewModel, while plain entries get
                    // only the item and the callback.
                    if (item is ScreenGroup) {
                        val groupState = viewModel as State<*>
                        LazyListScope.q(
                            scope,
                            composableLambdaInstance(2088142092, true, GroupItemContent(groupState, item, onItem, 3))
                        )
                        continue
                    }
                    LazyListScope.o(
                        scope,
                        composableLambdaInstance(-510465658, true, EntryItemContent(7, item, onItem))
                    )
                }
                return Unit
            }
        }
    }
}
