/*
 * Routes a single-argument callback by the integer `kind`, so one class stands in for 28 unrelated
 * lambdas: kinds 0 to 26, plus any other value, including negative ones, which reports download
 * progress. Each branch casts both `p1` and `target` to the types it expects, so pairing a kind
 * with the wrong target or argument throws `ClassCastException`. Kind 0 validates a tab index,
 * then starts `SyncIndexContinuation` on the state's scope to scroll the grid. Other branches
 * forward events to view models, build serial descriptors, format strings or map SQL rows.
 */
package app.image

import Pc.d0_2
import Pc.h0_2
import Pc.v0_2
import R0.a1_2
import R0.u0_2
import androidx.lifecycle.viewModelScope
import androidx.work.workDataOf
import app.cash.sqldelight.db.SqlCursor
import browsetemplates.BrowseTemplatesAction
import app.browse.BrowseTemplatesViewModel
import com.elvibex.app.fonts.utils.FontsDownloadWorker
import com.elvibex.entities.NormalValue
import com.elvibex.entities.ValueType
import app.crop.CropEvent
import app.crop.CropViewModel
import dbmodels.GetDatabaseQuery
import fontlist.FontSelectionTask
import app.fonts2.FontsViewModel
import app.fonts2.OnFontSelected
import font.model.FontModel
import fontpicker.FontEvent
import app.asset.flow.SuccessState
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.JsonElement
import app.layer.Layer2
import layervalues.LayerValue
import presets.Offset
import app.imageaspect.PresetViewModel
import projects.ProjectQueries
import projects.ProjectRecord
import app.db.queries.DoesProjectExistQuery
import settings.Intent
import settings.NavigateToFolder
import settings.SettingsViewModel
import stickers.FontPickerEvent
import app.state.StickerScreenEvent
import templates.TemplateModel
import y0.U_2
import y0.W_2
import y0.e0_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * A single-argument callback whose behaviour is selected by [kind];
 * [target] is the object the selected callback works on.
 */
@OptIn(InternalSerializationApi::class)
class CallbackRouter(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    /**
     * Returns `Unit` for side-effect kinds, a `String` for the formatting kinds, and a new record
     * for the two cursor-mapping kinds.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val index: Int = (p1 as Int)
            val state = target as SyncIndexState
            // `syncIndex` later reads `indices[selectedIndex]`, so an invalid index is rejected
            // here rather than stored. For example, with three synced indices, index 3 throws.
            if (index >= 0 && index < state.indices.size) {
                state.selectedIndex = index
                // `syncIndex` reads `state.selectedIndex` when the coroutine runs, not when it is
                // launched, so the assignment above must come first.
                state.scope.launch { SyncIndexContinuation(state).syncIndex() }
                Unit
            } else throw IllegalArgumentException(
                "The selected tab's index is out of bounds for the syncedIndices list. Ensure the index corresponds to a valid item in your LazyGrid."
            )
        }

        // The identity check keeps a collection that contains itself from recursing in `toString`;
        // such an element prints as "(this Collection)".
        1 -> if (p1 === target) "(this Collection)" else p1.toString()
        // The key and the value are each checked against the map itself. An entry mapping the map
        // to 1 prints "(this Map)=1".
        2 -> run { val m = (p1 as Map.Entry<*, *>); val k = target; (if (m.key === k) "(this Map)" else m.key.toString()) + '=' + (if (m.value === k) "(this Map)" else m.value.toString()) }
        3 -> run { val it = (p1 as ClassSerialDescriptorBuilder)
            // Elements are added in declaration order, so "type" becomes element 0 (a `String`)
            // and "value" becomes element 1. Element 1's descriptor name embeds
            // `serializer.a.simpleName`, for example "kotlinx.serialization.Polymorphic<Shape>".
            it.element("type", String.serializer().descriptor, emptyList(), false)
            val serializer = target as Lc.d_2
            val element = buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">", Nc.j_2.c)
            it.element("value", element, emptyList(), false)
            it.annotations = serializer.b
            Unit }

        // Builds "name: text" for one element, pairing `f[index]` with the result of `b()` on
        // `g[index]`.
        4 -> run { val index = (p1 as Int); val descriptor = target as Nc.i_2; "${descriptor.f[index]}: ${descriptor.g[index].b()}" }
        5 -> run { (p1 as ClassSerialDescriptorBuilder).annotations = (target as d0_2).b; Unit }
        6 -> run { val index = (p1 as Int); val descriptor = target as h0_2; "${descriptor.e[index]}: ${descriptor.j(index).b()}" }
        // The order of the `element` calls fixes the indices: "first" is 0, "second" is 1 and
        // "third" is 2, taking descriptors from `b.a`, `b.b` and `b.c`.
        7 -> run { val b = (target as v0_2)
            (p1 as ClassSerialDescriptorBuilder).apply { element("first", b.a.descriptor, emptyList(), false); element("second", b.b.descriptor, emptyList(), false); element("third", b.c.descriptor, emptyList(), false) }
            Unit }

        8 -> run { val encoder = target as Rc.B_2; encoder.O((p1 as JsonElement), Kb.m_2.B0(encoder.a) as String); Unit }
        // Overwrites the ref on each call, so the ref holds whatever value was passed last.
        9 -> run { (target as Ref.ObjectRef<Any?>).element = p1; Unit }
        10 -> run { (target as BrowseTemplatesViewModel).runAction((BrowseTemplatesAction.OnTemplateClicked((p1 as TemplateModel)))); Unit }
        11 -> run { (target as CropViewModel).onEvent((p1 as CropEvent)); Unit }
        12 -> run { val intent = p1 as Intent; val viewModel = target as SettingsViewModel
            viewModel.viewModelScope.launch(block = NavigateToFolder(intent, viewModel))
            Unit }
        13 -> run { U_2.s((p1 as DrawScope), (target as y0.P_2), Color.m, 7, 28); Unit }
        14 -> run { val type = p1 as ValueType; val value = type as NormalValue; val viewModel = target as PresetViewModel
            // Runs `Offset` on the background dispatcher. The cast to `NormalValue` throws for any
            // other `ValueType` subtype.
            viewModel.viewModelScope.launch(viewModel.dispatchersProvider.background, block = Offset(value, viewModel))
            Unit }
        15 -> run { val layer = target as Layer2
            (p1 as W_2).run { f(layer.transform.scale); h((layer.transform.offsetX)); i((layer.transform.offsetY)) }
            Unit }
        16 -> run { (p1 as W_2).run { o(e0_2.b); f(((target as LayerValue.ParentValue).scale)) }; Unit }
        17 -> run { (target as oc.y0_2).g((null)); Unit }
        // Columns 2, 10 and 11 become `Boolean`: 1 gives true, any other number gives false, and
        // SQL null stays null. Every `!!` column throws `NullPointerException` when its value is
        // null.
        18 -> (p1 as SqlCursor).run { GetDatabaseQuery(getString(0)!!, getString(1)!!, getLong(2)?.let { it == 1L }, getLong(3)!!, getString(4), getString(5)!!, getDouble(6)!!, getString(7)!!, getString(8)!!, getString(9)!!, getLong(10)?.let { it == 1L }, getLong(11)?.let { it == 1L }, getString(12)!!, getString(13), getString(14), getLong(15), getString(16), getString(17)) }
        19 -> (p1 as SqlCursor).run {
            val id = getLong(0)!!
            val folder = getString(1)!!
            val name = getString(2)!!
            val description = getString(3)
            // Description comes from column 3 but is passed after columns 4 and 5. The cover path
            // is derived from the storage root; for example, root "/data" and folder "p1" give
            // "/data/brightpixel/projects/p1/cover.png".
            ProjectRecord(id, folder, name, getLong(4)!!, getLong(5)!!, description, getLong(6)!!, getLong(7)!!, "${(target as ProjectQueries).storage.directories.root()}/brightpixel/projects/$folder/cover.png") }
        20 -> run { (p1 as Oa.l_2).c(1, (target as DoesProjectExistQuery).dir); Unit }
        21 -> run { val a = (p1 as x0.b_2).a
            val category = target as EditCategory
            // Both ends of each range are inclusive. An item with `p` = 100 and `q` = 50 matches
            // positions 100 through 150, and when ranges touch, `firstOrNull` picks the earlier
            // item. When nothing matches, the selection is left unchanged.
            val item = (category.listState.g().j as Iterable<*>).firstOrNull { val p = (it as K.t_2).p; val position = x0.b_2.f(a).toInt(); p <= position && position <= p + it.q } as K.t_2?
            item?.let { category.selectedItemIndex.value = it.a; category.selectedItem.value = it; category.selectedItemOffset.value = it.p }
            Unit }
        22 -> run { val index = (p1 as Int); (target as ic.l_2).c(index) }
        23 -> run { val event = p1 as FontEvent; val screenEvent = target as StickerScreenEvent
            if (event is SuccessState) (screenEvent as FontPickerEvent).handler.onEvent(event) else (screenEvent as FontPickerEvent).handler.onEvent(event)
            Unit }
        24 -> run { val t = p1 as KTypeProjection
            val variance = t.variance
            // A null variance marks a star projection. Otherwise the type name gets an "in " or
            // "out " prefix; for example, an out projection of T yields "out T".
            if (variance == null) "*" else {
                val type = t.type
                val typeName = (type as? kotlin.jvm.internal.F_2)?.b(true) ?: type.toString()
                when (variance) { KVariance.INVARIANT -> typeName; KVariance.IN -> "in ".plus(typeName); KVariance.OUT -> "out ".plus(typeName) }
            } }
        // Does nothing when `target` is null.
        25 -> run { (target as a1_2?)?.let { (it as u0_2).a() }; Unit }
        26 -> run { val action = OnFontSelected((p1 as FontModel)); val viewModel = target as FontsViewModel
            // Selection work runs inside `FontSelectionTask` on the view model's scope, so the
            // callback returns before it completes.
            viewModel.viewModelScope.launch(block = FontSelectionTask(action, viewModel))
            Unit }
        else -> run { val f = (p1 as Float); workDataOf("progress" to f).let { his -> (target as FontsDownloadWorker).setProgressAsync(his) }; Unit }
    }
}
