/*
 * Copies the layer with the selected filter and prepares that copy's image under a new time span.
 * The copy is returned for the caller to use.
 */
package app.editor

import app.editor.event.OnFilterSelected
import app.layer.ImageLayer

internal object SaveProjectState {
    suspend operator fun invoke(viewModel: EditorViewModel, action: OnFilterSelected, layer: ImageLayer): ImageLayer {
        val updatedLayer = layer.copy(filterDefinition = action.filter)
        val timeSpan = createTimeSpan(viewModel)
        viewModel.prepareLayerImage(updatedLayer, timeSpan)
        return updatedLayer
    }
}
