package app.layers2

import app.editor.EditorViewModel
import app.layer.Layer2

/** The layer operations ApplyMaskAction runs: the canvas is drawn again with the changed layer. */
object LayerOps {
    fun runInScope(viewModel: EditorViewModel, layer: Layer2, scope: Any) {
        viewModel.launchRefresh()
    }
}
