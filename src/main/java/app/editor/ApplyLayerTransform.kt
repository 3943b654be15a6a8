/*
 * Passes the transform from a TransformChanged event, the layer and the editor's current layer
 * list to LayerTransforms.applyTransform, and returns the layer from its result, typed as Any.
 */
package app.editor

import app.editor.event.ObjectChangeEvent
import app.editor.event.TransformChanged
import app.layer.Layer2
import app.transform.LayerTransforms

class ApplyLayerTransform(
    private val editor: EditorViewModel,
    private val event: ObjectChangeEvent,
    private val layer: Layer2
) {
    suspend operator fun invoke(): Any {
        val newTransform = (event as TransformChanged).transform
        val result = LayerTransforms.applyTransform(editor, newTransform, layer, editor.editorState.value.layers)
        return result.layer
    }
}
