/*
 * Loads an image from a file path into the editor's first layer. The canvas is sized to the
 * image's aspect ratio and an image layer is built for that size. The first layer is set to use
 * that image, and then a crop preset and a layer update are launched. Any exception in these steps
 * is printed and swallowed.
 */
package app.editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layeredit.BackgroundEdits
import app.layers2.LayerOps
import app.editor2.CropPreset

class ProjectSaver(
    private val owner: EditorViewModel,
    private val path: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val imageSize = owner.platformCommons.getImageSize(this.path)
            // Both sides are clamped to at least 10 before the ratio is taken
            val aspectRatio = imageSize.width.coerceAtLeast(10.0f) / imageSize.height.coerceAtLeast(10.0f)
            // A 4000 by 3000 image gives about 1.33. A 0 by 0 result gives 10 / 10 = 1.0. That
            // ratio is fitted into the canvas container size.
            val size = owner.calculateCanvasSize(
                aspectRatio,
                owner.editorState.value.canvasContainerSize
            )
            val imageLayer = LayerOps.addImageLayer(size, owner, this.path)
            val background = owner.editorState.value.getFirstLayer()
            // Without a first layer, no edit or crop is launched.
            if (background != null) {
                val updated = BackgroundEdits.setImage(background, imageLayer, this.path, size)
                val preset = CropPreset("", null, size)
                // The crop preset is started with a plain launch on viewModelScope. The layer
                // update goes through launchTracked. Both are started here without waiting, so
                // this code does not fix the order in which they finish.
                owner.viewModelScope.launch(block = ApplyCropPresetAction(owner, preset))
                owner.launchTracked(block = UpdateLayerAction(updated))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
