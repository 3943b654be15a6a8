/*
 * Reads the blend mode from a BlendModeChanged event and returns the layer that
 * DispatchUtils.blend builds from the editor, the given layer and that mode, typed as Any.
 */
package app.editor

import app.editor.event.BlendModeChanged
import app.editor.event.ObjectChangeEvent
import app.layer.Layer2
import app.support2.DispatchUtils

class UpdateBlendMode(
    private val editor: EditorViewModel,
    private val event: ObjectChangeEvent,
    private val layer: Layer2
) {
    suspend operator fun invoke(): Any {
        // Any event that is not a BlendModeChanged throws ClassCastException at this cast.
        val newBlendMode = (event as BlendModeChanged).blendMode

        val updatedEntries = editor.editorState.value.layers
            .map { storedLayer: Layer2 ->
                val updatedLayer =
                    if (storedLayer == layer) {
                        DispatchUtils.blend(
                            editor,
                            storedLayer,
                            newBlendMode
                        )
                    } else {
                        storedLayer
                    }
                updatedLayer
            }
        // The result is rebuilt from the given layer itself.
        return DispatchUtils.blend(editor, layer, newBlendMode)
    }
}
