package app.layers.decode

import androidx.compose.ui.geometry.Size
import app.common.PackedSizeFactory
import app.image.BitmapLoader
import app.layer.Layer2
import com.elvibex.entities.ImageLayer
import com.elvibex.entities.Project

/**
 * A stored project's layers as editor layers, bottom first. Image layers are read by the image
 * layer decoder (the one layer decoder in the build); a layer it can't read is skipped.
 */
class LayersFactoryDecoder(private val imageLayerDecoder: ImageLayerDecoder) {
    fun decode(projectId: String, project: Project, canvasSize: Size, platformCommons: BitmapLoader): Result<List<Layer2>> = runCatching {
        val packed = PackedSizeFactory.pack(canvasSize.width, canvasSize.height)
        project.layers.filterIsInstance<ImageLayer>().mapNotNull {
            imageLayerDecoder.decodeImageLayer(projectId, it, packed, platformCommons).getOrNull()
        }
    }
}
