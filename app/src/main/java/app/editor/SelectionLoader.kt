package app.editor

import app.layers.ops.scaleLayers
import app.editor2.CropPreset
import kotlinx.coroutines.flow.update

internal suspend fun EditorViewModel.SelectionLoader(label: CropPreset) {
    // Width over height of the preset, e.g. 1080x1920 gives 0.5625.
    val ratio     = label.size.width / label.size.height
    val scaled    = calculateCanvasSize(ratio, editorState.value.canvasContainerSize)
    // Layers are rescaled to the new canvas in the same update that sets the preset, so they never
    // disagree.
    val updated  = scaleLayers(editorState.value.layers, scaled)
    editorState.update {
        it.copy(
            layers                   = updated,
            canvasSize               = scaled,
            projectSize              = label.size,
            selectedCanvasSizePreset = label,
        )
    }
}
