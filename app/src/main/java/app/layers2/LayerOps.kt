package app.layers2

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.asset.flow.DownloadedFileType
import app.editor.EditorViewModel
import app.layer.ImageLayer2
import app.layer.Layer2
import app.layer.RenderOptions
import app.layers.ops.createImageLayer
import app.layers.ops.newLayerId
import app.layers.ops.prepareLayer
import coil3.ImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.svg.SvgDecoder
import coil3.toBitmap
import com.elvibex.entities.Media
import java.io.File

/** The layer operations ApplyMaskAction runs: the canvas is drawn again with the changed layer. */
object LayerOps {
    fun runInScope(viewModel: EditorViewModel, layer: Layer2, scope: Any) {
        viewModel.launchRefresh()
    }

    /**
     * A downloaded sticker file becomes a sticker image layer (the first commit's addMediaLayer):
     * the file is copied into the project's Photos folder under a new id, an SVG is drawn at 1500 px
     * to measure it, and the layer is fitted, halved and centred on the canvas like a picked image.
     */
    suspend fun addMediaLayer(editor: EditorViewModel, path: String, canvasSize: Size, type: DownloadedFileType): ImageLayer2 {
        val dir = fills.projectPhotos(editor.platformCommons, editor.getProjectId())
        val fileName = "${newLayerId()}.${type.name.lowercase()}"
        val image = if (type == DownloadedFileType.SVG) renderSvg(editor.platformCommons.application, path, 1500)
            else (BitmapFactory.decodeFile(path) ?: throw app.exception.FailedToReadFileException).asImageBitmap()
        File(path).copyTo(File(dir, fileName), overwrite = true)
        val media = if (type == DownloadedFileType.SVG) Media.Svg(fileName) else Media.Image(fileName)
        val layer = editor.createImageLayer(canvasSize, "$dir/$fileName", image.width, image.height).copy(isSticker = true, media = media)
        layer.orgImage = image
        layer.preparedImage = image
        editor.prepareLayer(layer, RenderOptions(canvasSize, true, true))
        return layer
    }

    /** An SVG file drawn by Coil's SVG decoder at [size] px along its longer side. */
    suspend fun renderSvg(context: Context, path: String, size: Int): ImageBitmap {
        val loader = ImageLoader.Builder(context).components { add(SvgDecoder.Factory()) }.build()
        val request = ImageRequest.Builder(context).data(File(path)).size(size).allowHardware(false).build()
        val result = loader.execute(request)
        if (result is ErrorResult) throw result.throwable
        return (result as SuccessResult).image.toBitmap().asImageBitmap()
    }
}
