/*
 * Applies a BackgroundFillChanged event to one layer and returns the resulting layer, typed as
 * Any. Only a TextLayer2 takes the new background fill, through copy; image and background layers
 * come back unchanged.
 */
package app.editor

import app.editor.event.BackgroundFillChanged
import app.editor.event.ObjectChangeEvent
import app.layer.Layer2
import app.layer.TextLayer2
import app.layer.ImageLayer2
import app.layer.BackgroundLayer2

class UpdateBackgroundFill(
    private val editor: EditorViewModel,
    private val event: ObjectChangeEvent,
    private val layer: Layer2
) {
    suspend operator fun invoke(): Any {
        // The event must be a BackgroundFillChanged; any other type makes this cast throw
        // ClassCastException.
        val newBackgroundFill = (event as BackgroundFillChanged).backgroundFill
        val layers = editor.editorState.value.layers
        val newLayer: Layer2 = when (layer) {
            is TextLayer2 -> {
                (layer).copy(backgroundFill = newBackgroundFill)
            }

            is ImageLayer2 -> {
                layer
            }

            is BackgroundLayer2 -> {
                layer
            }
        }
        val newLayoutModel = layers.map { storedModel ->
            if (storedModel == layer) {
                newLayer
            } else {
                storedModel
            }
        }
        return newLayer
    }
}
