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
    // a layer selected with the sheet open is its moved copy (its handles and next edit follow it)
    selectedLayerState.value = updated.firstOrNull { it.layerId == selectedLayerState.value?.layerId }
    editorState.update {
        it.copy(
            layers                   = updated,
            canvasSize               = scaled,
            projectSize              = label.size,
            selectedCanvasSizePreset = label,
        )
    }
}
