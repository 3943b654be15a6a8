/*
 * Applies a layer reorder event. The editor state takes the event's layer list first, and the
 * selection is then looked up by id in that updated list.
 */
package app.editor.actions

import app.editor.EditorViewModel
import app.editor.event.ReorderLayers
import kotlinx.coroutines.flow.update

/**
 * The layers take the panel's new order (EditorEventHandler2's ReorderLayers); the selection is
 * the layer carrying the event's id in that order, none when no layer does.
 */
fun EditorViewModel.reorderLayers(event: ReorderLayers) {
    editorState.update { it.copy(layers = event.layers) }
    // The selection is read after the update, so it is the instance held in the new list. An id no
    // layer has clears it.
    selectedLayerState.value = editorState.value.layers.firstOrNull { it.layerId == event.selectedLayerId }
}
