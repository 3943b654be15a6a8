/*
 * Merges a FillColorValueChanged event into the layer's current fill and returns the layer with
 * that fill applied by DispatchUtils.applyFill. Color and opacity fall back to the current values
 * when the event leaves them null, while the status always comes from the event.
 */
package app.editor

import app.editor.event.FillColorValueChanged
import app.editor.event.ObjectChangeEvent
import app.editor2.TransparentColor
import app.model.FillModel
import app.layer.Layer2
import app.support2.DispatchUtils
import com.elvibex.entities.ContentFillStatus

class UpdateFillStyle(
    private val editor: EditorViewModel,
    private val event: ObjectChangeEvent,
    private val layer: Layer2
) {
    suspend operator fun invoke(): Layer2 {
        // A layer without a fill starts from transparent at opacity 1 with status NOT_DETERMINED.
        var currentFillModel: FillModel = layer.fillContent ?: FillModel(TransparentColor(), 1.0f, ContentFillStatus.NOT_DETERMINED)
        // A fully transparent fill starts again from full opacity
        if (currentFillModel.opacity == 0.0f) {
            currentFillModel = currentFillModel.copy(opacity = 1.0f)
        }

        val update = event as FillColorValueChanged

        // Example: a current opacity of 0 is raised to 1 above, so an event with null opacity
        // yields 1 and one with 0.5 yields 0.5.
        val updatedFillModel = FillModel(
            color = update.color ?: currentFillModel.color,
            opacity = update.opacity ?: currentFillModel.opacity,
            status = update.status
        )

        val currentLayers = editor.editorState.value.layers

        val newLayers = currentLayers
            .map { storedModel ->
                if (storedModel == layer) {
                    DispatchUtils.applyFill(editor,
                        storedModel,
                        updatedFillModel
                    )
                } else {
                    storedModel
                }
            }
        return DispatchUtils.applyFill(editor, layer, updatedFillModel)
    }
}
