/*
 * Draws the editor's current layers offscreen into a new ARGB_8888 bitmap of the given size and
 * returns it as an ImageBitmap. Each layer is copied and scaled to the target size. The copies are
 * then drawn in list order through a CanvasDrawScope that wraps the bitmap's canvas.
 */
package app.editor

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.LayoutDirection
import app.layout.ComposeUtils
import kotlinx.coroutines.CoroutineScope
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import layers2.ScaleOptions
import app.layer.TextLayer2

class LayerRenderer(
    private val owner: EditorViewModel,
    private val packedSize: Size
) : suspend (CoroutineScope) -> ImageBitmap {
    override suspend fun invoke(scope: CoroutineScope): ImageBitmap {
        // Copies of the layers, scaled to the target size
        val layers = owner.editorState.value.layers.map { layer ->
            val detached = when (layer) {
                is ImageLayer2 -> layer.copy()
                is TextLayer2 -> layer.copy()
                is BackgroundLayer2 -> layer.deepCopy()
            }
            ComposeUtils.scaleLayer(owner, detached, ScaleOptions(packedSize, false))
        }

        // toInt drops the fraction, so a width of 1080.7 becomes 1080. Bitmap.createBitmap throws
        // if either side ends up as 0.
        val width = packedSize.width.toInt()
        val height = packedSize.height.toInt()
        val density = owner.editorState.value.screenDensity
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val imageBitmap = bitmap.asImageBitmap()
        val canvas = Canvas(imageBitmap)
        val drawScope = CanvasDrawScope()
        // The draw size comes from the truncated ints, so it matches the bitmap exactly. Layout
        // direction is fixed to left-to-right.
        drawScope.draw(density, LayoutDirection.Ltr, canvas, Size(width.toFloat(), height.toFloat())) {
            for (layer in layers) {
                // Later layers paint over earlier ones, so the last layer in the list ends up on
                // top.
                layer.drawer.draw(this, layer, density, true)
            }
        }

        return imageBitmap
    }
}
