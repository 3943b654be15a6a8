/*
 * Receives values from several unrelated flows, and the branch taken for each value depends on
 * kind. The branches build the masks state from loaded asset groups, copy flags into a
 * subscription status or a callback, dispatch editor categories, and reset and restart template
 * search. Others start stylus handwriting, retry a pending load, turn a preset response into home
 * pages or an error, track ongoing interactions or a pressed flag, capture one value and abort, or
 * replace the font list. Each branch casts target and value without checks, so the creator must
 * pair the kind with a matching target type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.masks.ui

import android.os.Build
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.browse.BrowseTemplatesViewModel
import app.browse.PaginateSuspend
import app.components.PresetComponent
import app.components.ShortcutsComponent
import app.editor.EditorViewModel
import app.editor.EditCategory
import app.editor.EditorStrings
import app.editor.Page
import app.fonts2.FontsState
import app.fonts2.FontsViewModel
import app.home.HomeErrorState
import app.home.HomeLoadedState
import app.home.HomeViewModel
import app.layers.LayerMask
import app.loading.PendingLoader
import app.loading.ReadyState
import app.paywall.SubscriptionManager
import ui.input.StylusHandwritingStarter
import app.util.replaceAt
import com.elvibex.entities.AssetData
import com.elvibex.entities.PageInfo
import com.elvibex.entities.PresetResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Ref

/** Flow collector shared by several callers; [kind] selects what is done with each value. */
class MasksCollector(
    val kind: Int,
    val target: Any
) : FlowCollector<Any?> {
    /**
     * A kind outside 0 to 10 falls to the fonts branch and treats target as a FontsViewModel.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as List<*>
                val state = (target as MasksViewModel).state
                // An empty result becomes an error state carrying the shape-loading message rather
                // than an empty grid.
                val newState: MasksState = if (result.isEmpty()) {
                    ErrorState(EditorStrings.getStringResource("error_loading_shapes"))
                } else {
                    MasksState.Loaded(
                        result.map { item ->
                            val loaded = item as AssetData
                            // Each asset group becomes one LayerMask.Group. Assets without an
                            // original file URL are dropped, so a group can stay listed with no
                            // masks in it.
                            LayerMask.Group(
                                loaded.id,
                                loaded.name,
                                loaded.assets.mapNotNull { asset ->
                                    asset.file.orgFileUrl?.let { orgFileUrl ->
                                        LayerMask(
                                            loaded.name,
                                            asset.id,
                                            asset.categoryId,
                                            orgFileUrl,
                                            asset.ext,
                                            asset.plus,
                                            asset.aspect
                                        )
                                    }
                                }
                            )
                        }
                    )
                }
                // The StateFlow skips values equal to the current one, so a second ErrorState with
                // the same message is not delivered again.
                state.value = newState
            }
            1 -> {
                val flag = value as Boolean
                (target as SubscriptionManager).status.value = flag
            }
            2 -> (target as EditorViewModel).handleState.dispatch(value as EditCategory)
            // The callback runs only for true values, and false is ignored.
            3 -> if (value as Boolean) (target as () -> Unit)()
            4 -> {
                val result = value as String
                val viewModel = target as BrowseTemplatesViewModel
                // The paging cursor and view state are reset before the length check, so even a
                // one-character query clears the templates. Only queries of two or more characters
                // start a new paged search.
                viewModel.pageInfo = PageInfo.initial()
                viewModel.viewState.update { it.copy(isLoading = false, error = null, templates = null) }
                if (result.length >= 2) {
                    val pageInfo = viewModel.pageInfo
                    val initialScale = viewModel.initialScale
                    pageInfo.paginate(PaginateSuspend(viewModel, null, result, initialScale, null))
                }
            }
            5 -> {
                val handler = target as StylusHandwritingStarter
                // Handwriting is started only on SDK 34 or newer. On older devices the value is
                // ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    handler.inputMethodManager.startStylusHandwriting(handler.view)
                }
            }
            6 -> {
                val loader = target as PendingLoader
                // The pending load is retried only while the source is not in ReadyState.
                if (loader.source.current() !is ReadyState) {
                    loader.loadPending(true)
                }
            }
            7 -> {
                val result = value as Result<PresetResponse>
                val viewModel = target as HomeViewModel
                if (result.isSuccess) {
                    val components = viewModel.presetRepository.map(result.getOrThrow())
                    // Shortcuts may be absent, but first throws if the mapped components contain
                    // no PresetComponent.
                    val shortcuts = components.firstOrNull { it is ShortcutsComponent } as ShortcutsComponent?
                    val preset = components.first { it is PresetComponent } as PresetComponent
                    // The page count is the shortcut count plus one, or 2 when there are no
                    // shortcuts, so 3 shortcuts give pages 0 to 3. Every page starts empty. Page 0
                    // then receives the components that are neither shortcuts nor the preset, and
                    // the last page is passed alongside the list.
                    viewModel.uiState.update { before ->
                        val pageCount = (if (shortcuts != null) shortcuts.items.size else 1) + 1
                        val pages = ArrayList<Page>()
                        for (i in 0 until pageCount) {
                            pages.add(Page(i, null))
                        }
                        val rest = components.filter { it !is ShortcutsComponent && it !is PresetComponent }
                        val home = replaceAt(pages, 0, Page(0, rest))
                        before.copy(homeState = HomeLoadedState(preset, shortcuts, home, home.last()))
                    }
                }
                // Failure is handled apart from success. Any failure cancels the load job, and a
                // cancellation stops there without touching the state.
                val error = result.exceptionOrNull()
                if (error != null) {
                    viewModel.loadJob?.cancel(null)
                    if (error !is CancellationException) {
                        val loaded = viewModel.uiState.value.homeState as? HomeLoadedState
                        // The error replaces home only when no loaded home with at least one page
                        // exists and the exception has a message. Otherwise the current content
                        // stays.
                        if (loaded == null || loaded.pages.lastOrNull() == null) {
                            val message = error.message
                            if (message != null) {
                                viewModel.uiState.update { it.copy(homeState = HomeErrorState(message)) }
                            }
                        }
                    }
                }
            }
            8 -> {
                val interactions = target as SnapshotStateList<Interaction>
                // Each end event removes the start event it refers to, so the list holds only
                // ongoing hovers, focuses and presses. Other interaction types are ignored.
                when (val event = value as Interaction) {
                    is HoverInteraction.Enter -> interactions.add(event)
                    is HoverInteraction.Exit -> interactions.remove(event.enter)
                    is FocusInteraction.Focus -> interactions.add(event)
                    is FocusInteraction.Unfocus -> interactions.remove(event.focus)
                    is PressInteraction.Press -> interactions.add(event)
                    is PressInteraction.Release -> interactions.remove(event.press)
                    is PressInteraction.Cancel -> interactions.remove(event.press)
                }
            }
            9 -> {
                val pressed = target as MutableState<Boolean>
                // Press sets the flag, and release or cancel clears it. Other interactions leave
                // it unchanged.
                when (value as Interaction) {
                    is PressInteraction.Press -> pressed.value = true
                    is PressInteraction.Release, is PressInteraction.Cancel -> pressed.value = false
                }
            }
            // The value is kept in the ref, and throwing AbortFlowException tagged with this
            // collector ends collection after that one value.
            10 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                throw AbortFlowException(this)
            }
            else -> {
                val targetState = target as FontsViewModel
                val newFonts = value as List<*>
                // The existing error is carried over while the font list is replaced as a whole.
                val error = targetState.state.value.error
                targetState.state.value = FontsState(newFonts, error)
            }
        }
    }
}
