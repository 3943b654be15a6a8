/*
 * File helpers for the editor: making a directory tree, and undoing every edit on one image layer
 * while the layer list keeps its order.
 */
package app.util

import app.layer.ImageLayer2
import app.layer.Layer2
import app.layers.ops.LayerReplacement
import app.model.OffsetDelta
import java.io.File

/** Makes the directory and its parents. */
fun createDirectory(path: String) {
    File(path).mkdirs()
}

/** The image layer back as it was added: no transform, crop, filter or mask. */
fun resetImageLayer(layers: List<Layer2>, image: ImageLayer2): LayerReplacement {
    val reset = image.copy(layerTransform = OffsetDelta(1f, 1f, 0f, 0L), cropInfo = null, filter = null, mask = null, maskBitmap = null, maskUri = null)
    // Only the layer with the same id is swapped, so positions hold. If no id matches, the list
    // comes back unchanged, and the reset copy is returned alongside it.
    return LayerReplacement(layers.map { if (it.layerId == image.layerId) reset else it }, reset)
}
