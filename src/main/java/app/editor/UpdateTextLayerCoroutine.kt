/*
 * Applies a changed text alignment to a text layer and returns the updated copy.
 */
package app.editor

import app.editor.event.TextStyleEvent
import app.editor3.EditorState
import app.layer.CanvasLayer
import app.layerutils.withLayerAlpha

internal suspend fun EditorViewModel.updateTextLayer(textStyle: TextStyleEvent, targetLayer: CanvasLayer.Text): Any? {
    // Only AlignmentChanged events are accepted; any other TextStyleEvent makes this cast throw
    // ClassCastException.
    val newAlignment = (textStyle as TextStyleEvent.AlignmentChanged).alignment
    val layers = (this.editorState.value as EditorState).layers
    // The rebuilt list is not kept; only the updated target layer is returned.
    layers
        .map {
            if (it == targetLayer) {
                (it as CanvasLayer.Text).withLayerAlpha(newAlignment)
            } else {
                it
            }
        }
    return targetLayer.withLayerAlpha(newAlignment)
}
