package app.editor

import app.editor.event.FillStyleChanged
import app.editor.event.ObjectChangeEvent
import app.editor2.TransparentColor
import app.model.FillModel
import app.model.ShadowModel
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import app.layer.Layer2
import app.layer.TextLayer2
import com.elvibex.entities.ContentFillStatus

/**
 * Builds the layer with an updated shadow; the editor state is not written here.
 */
class UpdateLayerFill(
    private val editor: EditorViewModel,
    private val event: ObjectChangeEvent,
    private val layer: Layer2
) {
    suspend operator fun invoke(): Layer2 {
        // Use the layer's shadow, or a default one when it has none
        val currentShadow: ShadowModel = layer.shadowValue ?: ShadowModel(
            fill = FillModel(TransparentColor(), 1.0f, ContentFillStatus.NOT_DETERMINED),
            blur = 0.2f,
            offsetX = -0.4f,
            offsetY = 0.4f
        )

        // Throws ClassCastException for any event other than FillStyleChanged.
        val update = event as FillStyleChanged
        val existingFill: FillModel = currentShadow.fill

        // Create a new FillModel with the updated properties
        val newFill = FillModel(
            color = update.color ?: existingFill.color,
            opacity = update.opacity ?: existingFill.opacity,
            status = update.status
        )

        // Take the shadow properties that were provided, keep the others
        val newShadow = ShadowModel(
            fill = newFill,
            blur = update.blur ?: currentShadow.blur,
            offsetX = update.offsetX ?: currentShadow.offsetX,
            offsetY = update.offsetY ?: currentShadow.offsetY
        )

        // Get all layers from the editor state

        val allLayers = editor.editorState.value.layers

        // Update the layer with the new shadow
        val newLayer: Layer2 = when (layer) {
            is TextLayer2 -> layer.copy(
                shadowValue = newShadow
            )

            is ImageLayer2 -> layer.copy(
                shadowValue = newShadow
            )

            is BackgroundLayer2    -> layer
        }
        // This list is computed and dropped; the caller must store the returned layer.
        val newLayers = allLayers
            .map { storedLayer ->
                if (storedLayer == layer) newLayer else storedLayer
            }
        return newLayer
    }
}
