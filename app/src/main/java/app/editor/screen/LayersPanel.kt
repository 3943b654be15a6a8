package app.editor.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.editor.event.DuplicateSelected
import app.editor.event.EditorEvent
import app.editor.event.RemoveSelected
import app.editor.event.ReorderLayers
import app.editor.event.SelectLayer
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import app.layer.Layer2
import app.layer.TextLayer2
import app.settings2.ListDragLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The drag of a layers-list row (ListDragLambda's kind 2 moves it): the row picked up at the drag's
 * start, the distance dragged since, and the index the row has reached; [onMove] reorders.
 */
class LayerDragState(val listState: LazyListState, val scope: CoroutineScope) {
    var onMove: (Int, Int) -> Unit = { _, _ -> }
    val draggedDistanceState = mutableStateOf(0f)
    val draggingItemState = mutableStateOf<LazyListItemInfo?>(null)
    val currentIndexState = mutableStateOf<Int?>(null)
    val draggedDistance: Float get() = draggedDistanceState.value
    val currentIndex: Int? get() = currentIndexState.value

    fun moveItem(from: Int, target: LazyListItemInfo) = onMove(from, target.index)

    /**
     * The row under [at] (in the list's viewport) is picked up; the background's (the last) is not: it takes no move, and
     * the drag's index, set to each row it passed, then moved the rows it passed in its place.
     */
    fun start(at: Offset) {
        val item = listState.layoutInfo.visibleItemsInfo.firstOrNull { at.y.toInt() in it.offset..it.offset + it.size }
            ?.takeIf { it.index < listState.layoutInfo.totalItemsCount - 1 }
        draggingItemState.value = item
        currentIndexState.value = item?.index
    }

    fun end() {
        draggedDistanceState.value = 0f
        draggingItemState.value = null
        currentIndexState.value = null
    }
}

/**
 * The layers panel of the elements sheet (BottomSheetType.LayersList): the design's layers, top
 * first and the background last. A tap selects a layer; a long-press drag or the selected row's
 * Up/Down moves it (ListDragLambda's kind 1: the background stays last) and the editor gets the
 * new order bottom first; the selected row duplicates or removes its layer.
 */
@Composable
fun LayersPanel(layers: List<Layer2>, selected: Layer2?, onEvent: (EditorEvent) -> Unit) {
    val cards = remember(layers) { mutableStateOf(layers.reversed()) }
    val selectedId: MutableState<String?> = remember(selected) { mutableStateOf(selected?.layerId) }
    val move = ListDragLambda({ order: List<Layer2>, id: String? -> onEvent(ReorderLayers(order.reversed(), id)) }, cards, selectedId)
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val drag = remember(listState) { LayerDragState(listState, scope) }
    drag.onMove = { from, to -> move(from, to) }
    val scrollJob = remember { mutableStateOf<Job?>(null) }
    LazyColumn(
        Modifier.fillMaxWidth().heightIn(max = 160.dp).testTag("layers").pointerInput(drag) {
            detectDragGesturesAfterLongPress({ drag.start(it) }, drag::end, drag::end, ListDragLambda(drag, this, scrollJob, scope))
        },
        listState
    ) {
        itemsIndexed(cards.value, { _, layer -> layer.layerId }) { index, layer ->
            val isSelected = layer.layerId == selected?.layerId
            val lifted = drag.currentIndex == index
            Row(
                Modifier.fillMaxWidth().background(if (isSelected || lifted) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
                    .clickable { onEvent(SelectLayer(layer)) }.padding(horizontal = 16.dp).heightIn(min = 40.dp).testTag("layer:$index"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(label(layer), Modifier.weight(1f), maxLines = 1)
                if (isSelected && layer !is BackgroundLayer2) {
                    TextButton({ move(index, index - 1) }, enabled = index > 0) { Text("Up") }
                    TextButton({ move(index, index + 1) }, enabled = index < cards.value.size - 2) { Text("Down") }
                    TextButton({ onEvent(DuplicateSelected) }) { Text("Copy") }
                    TextButton({ onEvent(RemoveSelected) }) { Text("Delete") }
                }
            }
        }
    }
}

private fun label(layer: Layer2): String = when (layer) {
    is TextLayer2 -> layer.text.text
    is ImageLayer2 -> if (layer.isSticker) "Sticker" else "Image"
    is BackgroundLayer2 -> "Background"
}
