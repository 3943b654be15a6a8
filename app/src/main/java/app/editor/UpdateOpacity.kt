/*
 * Reads the opacity from an OpacityChanged event and returns the layer that
 * DispatchUtils.applyOpacity builds from the given layer and that value.
 */
package app.editor

import app.editor.event.ObjectChangeEvent
import app.editor.event.OpacityChanged
import app.layer.Layer2
import app.support2.DispatchUtils

class UpdateOpacity(
    private val editor: EditorViewModel,
    private val event: ObjectChangeEvent,
    private val layer: Layer2
) {
    suspend operator fun invoke(): Layer2 {
        // Any other event type throws ClassCastException at this cast.
        val newOpacity = (event as OpacityChanged).opacity

        val updatedLayers = editor.editorState.value.layers.map { storedModel ->
            if (storedModel == layer) {
                DispatchUtils.applyOpacity(storedModel, newOpacity)
            } else {
                storedModel
            }
        }

        // Return the modified layer with opacity applied
        return DispatchUtils.applyOpacity(layer, newOpacity)
    }
}
