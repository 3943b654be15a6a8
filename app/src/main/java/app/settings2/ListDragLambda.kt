/*
 * Acts as a two-argument callback whose behaviour depends on the constructor that built it. Kind 0
 * applies a chosen filter preset, kind 1 reorders a list of layer cards, and kind 2 handles one
 * drag event of a reorderable lazy list. The fields owner, state and other hold different objects
 * for each kind and are cast back in invoke, so the arguments passed at call time must match the
 * kind. In the drag path, the shifted edges of the dragged item decide which visible item it swaps
 * with. A stored job allows only one auto-scroll coroutine at a time.
 */
package app.settings2

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import app.common.SettingsMain
import app.editor.event.OnFilterSelected
import app.filter3.Filter as FilterPreset
import app.editor.screen.LayerDragState as ScrollState
import app.layer.Layer2
import app.model.Filter2 as FilterSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ListDragLambda : Function2<Any?, Any?, Unit> {

    /**
     * Selects the branch of invoke and is set only by the constructors: 2 for drag, 1 for reorder
     * and 0 for filter selection.
     */
    val kind: Int
    val owner: Any?
    val state: MutableState<*>
    val other: Any?

    constructor(owner: ScrollState, pointerScope: PointerInputScope, state: MutableState<*>, other: CoroutineScope) {
        this.kind = 2
        this.owner = owner
        this.state = state
        this.other = other
    }

    /**
     * Reorder variant: owner receives the new order and a name, state holds the card list, and
     * other holds that name.
     */
    constructor(owner: Function2<*, *, *>, state: MutableState<*>, other: MutableState<*>) {
        this.kind = 1
        this.owner = owner
        this.state = state
        this.other = other
    }

    /**
     * Filter variant: owner is the intensity state, other receives the selection event, and state
     * stores the selection.
     */
    constructor(owner: MutableFloatState, other: Function1<*, *>, state: MutableState<*>) {
        this.kind = 0
        this.owner = owner
        this.other = other
        this.state = state
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val group = p1 as String
                val preset = p2 as FilterPreset
                val intensityState = owner as MutableFloatState
                // The intensity is set to 100 before it is read, so the selection always carries
                // 100 / 100 = 1.0, whatever the state held before.
                intensityState.floatValue = 100.0F
                val intensity = intensityState.floatValue / 100.0F
                val name = preset.resourceName
                val enabled = preset.premium
                val selection = FilterSelection(group, name, intensity, enabled)
                // The event reaches the callback before the state is updated, so during the
                // callback state still holds the previous selection.
                val event = OnFilterSelected(selection)
                (other as Function1<Any?, Any?>).invoke(event)
                (state as MutableState<Any?>).value = selection
            }
            1 -> {
                val from = p1 as Int
                val to = p2 as Int
                val cards = state as MutableState<List<Layer2>>
                // from and to must be indices inside the list; on an empty list lastIndex is -1,
                // the guard passes, and indexing throws.
                val lastIndex = cards.value.size - 1
                // the last entry stays in place
                if (to != lastIndex && from != lastIndex) {
                    val reordered = cards.value.toMutableList()
                    val card = reordered[from]
                    // Removing before inserting shifts later items left, so to counts positions in
                    // the shortened list: [A,B,C,D] with from 0 and to 2 becomes [B,C,A,D].
                    reordered.removeAt(from)
                    reordered.add(to, card)
                    cards.value = reordered
                    // The callback gets a copy of the new order rather than the list object stored
                    // in state.
                    val snapshot = cards.value.toList()
                    val name = (other as MutableState<String>).value
                    (owner as Function2<List<Layer2>, String, Any?>).invoke(snapshot, name)
                }
            }
            else -> {
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Offset
                change.consume()
                val dragState = owner as ScrollState
                // The vertical delta of this event is added to the running total, so the stored
                // distance is the whole offset built up over the drag.
                val distance = dragAmount.y + dragState.draggedDistance
                dragState.draggedDistanceState.value = distance
                val draggingState = dragState.draggingItemState
                val dragging = draggingState.value as LazyListItemInfo?
                val bounds = if (dragging != null) {
                    Pair(dragging.offset, SettingsMain.offsetEnd(dragging))
                } else {
                    null
                }
                val listState = dragState.listState
                if (bounds != null) {
                    val top = bounds.first
                    val bottom = bounds.second
                    // These are the dragged item's top and bottom: its laid-out edges moved by the
                    // dragged distance.
                    val startOffset = dragState.draggedDistance + top
                    val endOffset = dragState.draggedDistance + bottom
                    val currentIndex = dragState.currentIndex
                    // item currently under the dragged one
                    val hovered = if (currentIndex != null) {
                        val visible = listState.layoutInfo.visibleItemsInfo
                        // Subtracting the first visible index turns an absolute list index into a
                        // position in visibleItemsInfo. For example, first visible 5 and
                        // currentIndex 7 give element 2. getOrNull yields null once that item is
                        // out of view.
                        visible.getOrNull(currentIndex - listState.layoutInfo.visibleItemsInfo.first().index)
                    } else {
                        null
                    }
                    if (hovered != null) {
                        // Candidates overlap the dragged span and are not the hovered item; the
                        // first one whose edge the dragged item has fully passed is taken. For
                        // example, moving down with hovered at 100 and span 160..260, an item at
                        // 200..300 is skipped because 260 is not past 300. It is taken once the
                        // span reaches 210..310.
                        val target = listState.layoutInfo.visibleItemsInfo
                            .filter { item ->
                                !(SettingsMain.offsetEnd(item) < startOffset) &&
                                    !(item.offset > endOffset) &&
                                    hovered.index != item.index
                            }
                            .firstOrNull { item ->
                                if (startOffset - hovered.offset > 0.0F) {
                                    // moving down
                                    endOffset > SettingsMain.offsetEnd(item)
                                } else {
                                    // moving up
                                    startOffset < item.offset
                                }
                            }
                        if (target != null) {
                            val from = dragState.currentIndex
                            if (from != null) {
                                // The move runs in the drag state's scope with the old index.
                                // currentIndex is set to the target right away, so the next event
                                // measures from the new position.
                                dragState.scope.launch { dragState.moveItem(from, target) }
                            }
                            dragState.currentIndexState.value = target.index
                        }
                    }
                }
                // scroll the list while the dragged item passes the viewport edges
                val jobState = state as MutableState<Job?>
                val job = jobState.value
                // A new scroll starts only when no scroll job exists or the last one has finished,
                // so events that arrive during a scroll do not stack more scrolls.
                if (job == null || !job.isActive) {
                    val draggingItem = draggingState.value as LazyListItemInfo?
                    val overscroll: Float
                    if (draggingItem != null) {
                        val itemStart = dragState.draggedDistance + draggingItem.offset
                        val itemEnd = dragState.draggedDistance + SettingsMain.offsetEnd(draggingItem)
                        // Scrolling starts within 50 of a viewport edge. Dragging down with
                        // viewport end 1000 and item end 980 gives 30. Dragging up with viewport
                        // start 0 and item start 20 gives -30. A distance of exactly zero never
                        // scrolls.
                        val delta: Float? = if (dragState.draggedDistance > 0.0F) {
                            val diff = itemEnd - listState.layoutInfo.viewportEndOffset + 50.0F
                            if (diff > 0.0F) diff else null
                        } else if (dragState.draggedDistance < 0.0F) {
                            val diff = itemStart - listState.layoutInfo.viewportStartOffset - 50.0F
                            if (diff < 0.0F) diff else null
                        } else {
                            null
                        }
                        overscroll = delta ?: 0.0F
                    } else {
                        overscroll = 0.0F
                    }
                    // Zero means no edge zone was reached, so no scroll is launched and the stored
                    // job is cancelled instead.
                    val amount: Float? = if (overscroll == 0.0F) null else overscroll
                    if (amount != null) {
                        jobState.value = (other as CoroutineScope).launch {
                            dragState.listState.scrollBy(amount)
                        }
                    } else {
                        jobState.value?.cancel(null)
                    }
                }
            }
        }
    }
}
