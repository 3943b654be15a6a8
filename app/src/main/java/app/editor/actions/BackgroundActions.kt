/*
 * Puts a picked image into the background layer's fill by swapping that layer in the state, then
 * redraws.
 */
package app.editor.actions

import app.editor.EditorViewModel
import app.layer.ImageLayer2
import app.model.FillType
import kotlinx.coroutines.flow.update

/**
 * A picked image (BackgroundSelected, the first commit's picker result) fills the background: its
 * image layer covers the canvas as the background's image fill, shown whole (no crop); the
 * selection stays as it is.
 */
fun EditorViewModel.setBackgroundImage(image: ImageLayer2) {
    // Without a first layer, nothing changes.
    val background = editorState.value.firstLayer ?: return
    // The image takes the background's frame, so it spans exactly the area the background does.
    val filled = background.copy(fillType = FillType.ImageFill(image.copy(frame = background.frame), null))
    editorState.update { state -> state.copy(layers = state.layers.map { if (it.layerId == background.layerId) filled else it }) }
    launchRefresh()
}
