/*
 * Creates, places, finds, swaps and rescales editor layers, reading everything it needs through
 * the EditorViewModel passed in and keeping no state of its own. Each add function follows the
 * same order: obtain the pixels, write the source file into the photos directory, work out a
 * frame, build a locked layer with transparent stroke, shadow and background fills, persist it
 * through saveLayer, then run the editor's update use case on the main dispatcher. Image and media
 * layers are fitted to the canvas aspect ratio, halved and centred. scaleLayers makes background
 * layers fill a new canvas and moves every other layer so its centre keeps the same relative
 * position.
 */
package app.layers2

import app.asset.flow.DownloadedFileType
import app.editor.EditorViewModel
import app.exception.FailedToReadFileException
import app.icons.IconsStore
import app.layer.BackgroundLayer2
import app.layer.BlendingMode
import app.layer.ImageLayer2
import app.layer.Layer2
import app.layer.TextLayer2
import app.layer.TimeSpan
import app.layout.ComposeUtils
import app.support2.UiUtils
import app.ui.compose2.scaledBounds
import android.graphics.BitmapFactory
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import com.elvibex.entities.ContentFillStatus
import com.elvibex.entities.Media
import kotlinx.coroutines.withContext
import java.util.UUID
import app.editor2.SolidColor
import app.editor2.TransparentColor
import app.model.BackgroundFillModel
import app.model.BlurModel
import app.model.FillModel
import app.model.FrameModel
import app.model.ImageDimensions
import app.model.OffsetDelta
import app.model.ShadowModel
import app.model.StrokeModel
import app.model.TextContent
import androidx.compose.ui.graphics.Color

object LayerOps {

    /**
     * The span is keyed on editor.canvasVersion; createTextLayer is the one builder that keys its
     * span on the canvas size instead.
     */
    fun createTimeSpan(editor: EditorViewModel): TimeSpan = TimeSpan(editor.canvasVersion, true)

    /**
     * The directory is rooted at the platform root and keyed by editor.selectedLayerId, so every
     * file saved while one layer id is selected lands in the same folder; the string ends with a
     * slash, which addMediaLayer relies on when appending a file name directly.
     */
    fun getPhotosDirectory(editor: EditorViewModel): String =
        "${editor.platformCommons.rootDirectory()}/exampleapp/projects/${editor.selectedLayerId}/Photos/"

    /**
     * Every builder here persists the new layer through this call before it runs the update use
     * case.
     */
    suspend fun saveLayer(editor: EditorViewModel, layer: Layer2, span: TimeSpan) =
        ComposeUtils.processSuspending(editor, layer, span)

    /**
     * Switches to the editor's main dispatcher and suspends until updateUseCase.run returns, so
     * callers continue only after the update has finished.
     */
    suspend fun runInScope(editor: EditorViewModel, layer: Layer2, density: Density) {
        withContext(editor.dispatchersProvider.main) { editor.updateUseCase.run(density, layer) }
    }

    /**
     * Walks the list from the end, so where layers overlap the last one in the list is returned;
     * hit bounds come from the frame scaled by the layer's own scaleX and scaleY through
     * scaledBounds.
     */
    fun findLayerAt(editor: EditorViewModel, offset: Offset, layers: List<Layer2>): Layer2? {
        for (layer in layers.asReversed()) {
            val bounds = layer.frame.scaledBounds(
                layer.layerTransform.scaleX,
                layer.layerTransform.scaleY,
                Offset(0.5f, 0.5f),
            )
            // Both ranges include their end points, so a touch exactly on an edge counts as a hit,
            // and a point on an edge shared by two layers goes to the later layer.
            if (offset.x in bounds.x..(bounds.x + bounds.width) &&
                offset.y in bounds.y..(bounds.y + bounds.height)
            ) {
                return layer
            }
        }
        return null
    }

    /**
     * Keeps the layer id and swaps only the stored file: the new file is named after the existing
     * layerId with the newly read extension, and the layer copy points its media and originalPath
     * at it. It persists the copy but does not run the update use case.
     */
    suspend fun replaceImage(editor: EditorViewModel, path: String, imageLayer: ImageLayer2): ImageLayer2 {
        val content = editor.platformCommons.readExport(path)
        val image = content.first
        val extension = content.second
        // The null check comes before any write, so a failed read leaves the photos directory
        // untouched.
        if (image == null) {
            throw FailedToReadFileException
        }
        val fileName = "${imageLayer.layerId}.$extension"
        val newPath = "${getPhotosDirectory(editor)}/$fileName"
        editor.filesInteractor.saveImage(image, getPhotosDirectory(editor), fileName)
        val updated = imageLayer.copy(media = Media.Image(fileName), originalPath = newPath)
        val span = createTimeSpan(editor)
        saveLayer(editor, updated, span)
        return updated
    }

    /**
     * Builds a locked background layer covering the whole canvas from (0, 0) at full opacity with
     * a solid fill, and zero image dimensions because it holds no bitmap.
     */
    suspend fun createTextLayer(editor: EditorViewModel, canvasSize: Size): BackgroundLayer2 {
        val layerId = editor.selectedLayerId
        val fill = FillModel(SolidColor(Color.f), 1f, ContentFillStatus.ACTIVE)
        val backgroundFill = BackgroundFillModel(fill)
        val frame = FrameModel(0f, 0f, canvasSize.width, canvasSize.height)
        val backgroundLayer = BackgroundLayer2(
            backgroundFill = backgroundFill,
            selectedLayerId = layerId,
            isLocked = true,
            frame = frame,
            layerOpacity = 1f,
            imageDimensions = ImageDimensions(IntSize(0, 0), IntSize(0, 0)),
            canvasDrawableLayer = editor.drawableLayerFactory.backgroundDrawableLayer,
            layerJsonMapper = editor.layerJsonFactory.backgroundLayerMapper,
            blendingMode = BlendingMode.DEFAULT,
            currentRenderSize = canvasSize,
        )
        // The span is built from canvasSize here rather than through createTimeSpan.
        val span = TimeSpan(canvasSize, true)
        saveLayer(editor, backgroundLayer, span)
        val density = Density(editor.platformCommons.context)
        runInScope(editor, backgroundLayer, density)
        return backgroundLayer
    }

    suspend fun addImageLayer(
        canvasSize: Size,
        editor: EditorViewModel,
        uri: String,
    ): ImageLayer2 {
        val result = editor.platformCommons.readExport(uri)
        val image = result.first
        val extension = result.second
        // A fresh UUID names both the layer and its file, so adding the same uri twice produces
        // two separate files.
        val layerId = UUID.randomUUID().toString()
        val fileName = "$layerId.$extension"
        val imagePath = "${getPhotosDirectory(editor)}/$fileName"
        if (image == null) {
            throw FailedToReadFileException
        }
        editor.filesInteractor.saveImage(image, getPhotosDirectory(editor), fileName)
        val bitmap = image.asAndroidBitmap()
        // Fit example: a 2000x1000 image (ratio 2) on a 1080x1920 canvas (ratio 0.5625) is
        // width-bound, giving 1080x540. A bitmap with zero height gives an infinite ratio, which
        // takes the width branch and yields a height of 0.
        val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
        val canvasAspectRatio = canvasSize.width / canvasSize.height
        val layerWidth: Float
        val layerHeight: Float
        if (aspectRatio > canvasAspectRatio) {
            layerWidth = canvasSize.width
            layerHeight = layerWidth / aspectRatio
        } else {
            layerHeight = canvasSize.height
            layerWidth = layerHeight * aspectRatio
        }
        // The fitted size is halved, so the 1080x540 example becomes a 540x270 frame.
        val width = layerWidth * 0.5f
        val height = layerHeight * 0.5f
        val paddingLeft = canvasSize.width - layerWidth
        val paddingTop = canvasSize.height - layerHeight
        // (canvas - layer) / 2 + layer / 2 always reduces to half the canvas, so this offset is
        // the canvas centre, (540, 960) in the example.
        val offset = Offset(
            x = (paddingLeft / 2) + (layerWidth / 2),
            y = (paddingTop / 2) + (layerHeight / 2),
        )
        // The frame is moved back by half its own size around that centre: x = 540 - 270 = 270, y
        // = 960 - 135 = 825.
        val frame = FrameModel(
            x = offset.x - width / 2,
            y = (offset.y - height / 2),
            width = width,
            height = height,
        )
        // The layer gets the fresh UUID as its own id, while selectedLayerId records the editor's
        // selection at the time it was added.
        val layerId2 = editor.selectedLayerId
        val layer = ImageLayer2(
            layerId = layerId,
            selectedLayerId = layerId2,
            isLocked = true,
            isAsset = false,
            media = Media.Image(fileName),
            originalPath = imagePath,
            frame = frame,
            layerOpacity = 1f,
            imageDimensions = ImageDimensions(
                IntSize(bitmap.width, bitmap.height),
                IntSize(frame.size.width.toInt(), frame.size.height.toInt()),
            ),
            colorTransform = OffsetDelta(1f, 1f, 0f, 0L),
            stroke = StrokeModel(
                FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED),
                0.5f,
            ),
            shadow = ShadowModel(
                FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED),
                0.2f,
                -0.4f,
                0.4f,
            ),
            background = FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED),
            blendingMode = BlendingMode.DEFAULT,
            drawableLayer = editor.drawableLayerFactory.imageDrawableLayer,
            layerJsonMapper = editor.layerJsonFactory.imageLayerMapper,
            currentRenderSize = canvasSize,
        )
        val span = createTimeSpan(editor)
        saveLayer(editor, layer, span)
        val density = Density(editor.platformCommons.context)
        runInScope(editor, layer, density)
        return layer
    }

    /**
     * Brings in a downloaded image or SVG as an asset layer (isAsset true, unlike addImageLayer).
     * The file name uses the type's string form as its extension. The fitting, halving and
     * centring are the same as in addImageLayer.
     */
    suspend fun addMediaLayer(
        editor: EditorViewModel,
        path: String,
        canvasSize: Size,
        type: DownloadedFileType,
    ): ImageLayer2 {
        val layerId = UUID.randomUUID().toString()
        val fileName = "$layerId.$type"
        // No separator is added, because getPhotosDirectory already ends with a slash.
        val newImagePath = "${getPhotosDirectory(editor)}$fileName"
        val image = when (type) {
            DownloadedFileType.IMAGE -> {
                // decodeFile returns null for a file it cannot decode, which becomes
                // FailedToReadFileException before anything is saved.
                val bitmap = BitmapFactory.decodeFile(path) ?: throw FailedToReadFileException
                val image = bitmap.asImageBitmap()
                editor.filesInteractor.saveImage(image, getPhotosDirectory(editor), fileName)
                image
            }

            DownloadedFileType.SVG -> {
                val svg = editor.svgFactory.readBytes(path)
                // The raw SVG bytes are what gets saved; the render at 1500f on the next line is
                // used only to measure the aspect ratio and pixel dimensions below.
                editor.filesInteractor.saveBytes(svg, getPhotosDirectory(editor), fileName)
                IconsStore.renderSvg(Density(editor.platformCommons.context), svg, 1500f)
            }
        }
        val bitmap = image.asAndroidBitmap()
        val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
        val canvasAspectRatio = canvasSize.width / canvasSize.height
        val layerWidth: Float
        val layerHeight: Float
        if (aspectRatio > canvasAspectRatio) {
            layerWidth = canvasSize.width
            layerHeight = layerWidth / aspectRatio
        } else {
            layerHeight = canvasSize.height
            layerWidth = layerHeight * aspectRatio
        }
        val width = layerWidth * 0.5f
        val height = layerHeight * 0.5f
        val paddingLeft = canvasSize.width - layerWidth
        val paddingTop = canvasSize.height - layerHeight
        val offset = Offset(
            x = (paddingLeft / 2) + (layerWidth / 2),
            y = (paddingTop / 2) + (layerHeight / 2)
        )
        val frame = FrameModel(
            x = offset.x - width / 2,
            y = (offset.y - height / 2),
            width = width,
            height = height,
        )
        val layerId2 = editor.selectedLayerId
        val layer = ImageLayer2(
            selectedLayerId = layerId2,
            isLocked = true,
            isAsset = true,
            media = when (type) {
                DownloadedFileType.IMAGE -> Media.Image(fileName)
                DownloadedFileType.SVG -> Media.Svg(fileName)
            },
            originalPath = newImagePath,
            frame = frame,
            layerOpacity = 1f,
            imageDimensions = ImageDimensions(
                IntSize(bitmap.width, bitmap.height),
                IntSize(frame.size.width.toInt(), frame.size.height.toInt()),
            ),
            colorTransform = OffsetDelta(1f, 1f, 0f, 0L),
            stroke = StrokeModel(
                FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED),
                0.5f,
            ),
            shadow = ShadowModel(
                FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED),
                0.2f,
                -0.4f,
                0.4f,
            ),
            background = FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED),
            blendingMode = BlendingMode.DEFAULT,
            drawableLayer = editor.drawableLayerFactory.imageDrawableLayer,
            layerJsonMapper = editor.layerJsonFactory.imageLayerMapper,
            currentRenderSize = canvasSize,
        )
        val span = createTimeSpan(editor)
        saveLayer(editor, layer, span)
        val density = Density(editor.platformCommons.context)
        runInScope(editor, layer, density)
        return layer
    }

    /**
     * Returns null unless the old layer is an ImageLayer2. Otherwise it copies the list, puts
     * newLayer at the first position whose layerId matches, and returns the copy together with
     * newLayer, leaving the input list unchanged.
     */
    fun replaceLayer(
        layer: Layer2,
        newLayer: ImageLayer2,
        layers: List<Layer2>,
    ): LayerReplacement? {
        if (layer !is ImageLayer2) {
            return null
        }
        val index = layers.indexOfFirst { it.layerId == layer.layerId }
        val newDrawables = layers.toMutableList()
        newDrawables[index] = newLayer
        return LayerReplacement(newDrawables, newLayer)
    }

    /**
     * Places a fixed 100x100 frame at the canvas centre, e.g. x = 1080 / 2 - 50 = 490, and sets
     * the text size to 8% of the canvas width, e.g. 1080 * 0.08 = 86.4.
     */
    suspend fun addTextLayer(
        canvasSize: Size,
        editor: EditorViewModel,
        text: String,
    ): TextLayer2 {
        val textContent = TextContent(content = text)
        val frame = FrameModel(
            x = canvasSize.width / 2 - 100f / 2,
            y = canvasSize.height / 2 - 100f / 2,
            width = 100f,
            height = 100f,
        )
        val selectedLayerId = editor.selectedLayerId
        val layer = TextLayer2(
            selectedLayerId = selectedLayerId,
            isLocked = true,
            stroke = StrokeModel(
                FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED),
                0.5f,
            ),
            frame = frame,
            layerOpacity = 1f,
            drawableLayer = editor.drawableLayerFactory.textDrawableLayer,
            layerJsonMapper = editor.layerJsonFactory.textEncoder,
            colorTransform = OffsetDelta(1f, 1f, 0f, 0L),
            blurValue = BlurModel(
                FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED),
                0f,
            ),
            shadow = ShadowModel(
                FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED),
                0.2f,
                -0.4f,
                0.4f,
            ),
            background = FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED),
            blendingMode = BlendingMode.DEFAULT,
            textContent = textContent,
            textSize = canvasSize.width * 0.08f,
            fontEntry = UiUtils.defaultFontEntry(),
            textColor = Layer2.DEFAULT_TEXT_COLOR,
            currentRenderSize = canvasSize,
        )
        val span = createTimeSpan(editor)
        saveLayer(editor, layer, span)
        val density = Density(editor.platformCommons.context)
        runInScope(editor, layer, density)
        return layer
    }

    /**
     * Returns new layer objects in the original order. Each background layer runs the update use
     * case in turn while the list is mapped; other layers are only copied and moved.
     */
    suspend fun scaleLayers(
        editor: EditorViewModel,
        drawables: List<Layer2>,
        canvasSize: Size,
    ): List<Layer2> {
        val scaledLayers = drawables.map { layer ->
            val backgroundFill = if (layer is BackgroundLayer2) {
                // The copy made with ref = true gets a frame at (0, 0) sized to the new canvas, so
                // the background keeps filling it at any size.
                val backgroundLayer = layer.copyWithFillAdjusted(
                    ref = true,
                )
                backgroundLayer.frame = FrameModel(
                    0f,
                    0f,
                    canvasSize.width,
                    canvasSize.height,
                )
                backgroundLayer.currentRenderSize = canvasSize
                val density = Density(editor.platformCommons.context)
                runInScope(editor, backgroundLayer, density)
                backgroundLayer
            } else {
                // Keeps the layer's centre at the same relative position on the new canvas size.
                val copiedLayer = layer.copyLayer()
                // Example: a centre of (540, 960) on 1080x1920 gives ratios (0.5, 0.5); on a
                // 720x1280 canvas a 540x270 frame moves to x = 360 - 270 = 90, y = 640 - 135 =
                // 505. The width and height are not scaled.
                val bounds = layer.frame.center
                val scale = Offset(
                    bounds.x / layer.currentRenderSize.width,
                    bounds.y / layer.currentRenderSize.height,
                )
                val newFrame = FrameModel(
                    x = scale.x * canvasSize.width - layer.frame.width / 2,
                    y = scale.y * canvasSize.height - layer.frame.height / 2,
                    width = layer.frame.width,
                    height = layer.frame.height,
                )
                copiedLayer.frame = newFrame
                // currentRenderSize is updated so the next rescale measures the ratios against
                // this canvas.
                copiedLayer.currentRenderSize = canvasSize
                copiedLayer
            }
            // Despite its name, this value is the rescaled layer from either branch.
            backgroundFill
        }
        return scaledLayers
    }
}
