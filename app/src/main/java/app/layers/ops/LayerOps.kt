package app.layers.ops

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.toIntSize
import app.editor.EditorViewModel
import app.editor.reload
import app.editor2.SolidColor
import app.editor2.TransparentColor
import app.filter.imageTools
import app.image.BitmapLoader
import app.imageprocessing.TraceMaskLambda
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import app.layer.Layer2
import app.layer.NormalBlendMode
import app.layer.RenderOptions
import app.layer.TextLayer2
import app.model.BackgroundFillModel
import app.model.FillModel
import app.model.FillType
import app.model.FrameModel
import app.model.LayerBounds
import app.model.OffsetDelta
import app.model.ShadowModel
import app.model.StrokeModel
import app.model.TextModel
import com.elvibex.entities.ContentFillStatus
import com.elvibex.entities.FontIndex
import com.elvibex.entities.Media
import font.model.FontModel
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

/*
 * The layer operations EditorViewModel runs, written from its calls; the first commit's
 * app/layers2/LayerOps.kt (an object over members the view model doesn't have) stays out of the
 * build, and the fitting, centring, hit-testing and rescaling rules here are its rules.
 */

/** A layer list with one layer put in place of another, and that layer. */
data class LayerReplacement(val layers: List<Layer2>, val layer: Layer2)

private fun inactive() = FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED)

private fun defaultStroke() = StrokeModel(inactive(), 0.5f)

private fun defaultShadow() = ShadowModel(inactive(), 0.2f, -0.4f, 0.4f)

/** The font a new text layer starts with. */
val defaultFont = FontModel(
    id = 338, index = FontIndex(1, 8), saveName = "Vazirmatn-Regular.ttf", postscript = "Vazirmatn-Regular",
    fullName = "Vazirmatn Regular", isPremium = false, url = null, thumbUrl = "", isNew = false, isDownloaded = true
)

private val EditorViewModel.projectDir: String get() = getProjectId()

/** Walks the layers from the top, so the topmost layer whose scaled frame holds the point wins (edges included). */
fun findLayerAt(position: Offset, layers: List<Layer2>): Layer2? {
    for (layer in layers.asReversed()) {
        val frame = layer.frame
        // a flip is a negative scale: the layer covers as much
        val width = frame.width * kotlin.math.abs(layer.layerTransform.scaleX)
        val height = frame.height * kotlin.math.abs(layer.layerTransform.scaleY)
        val left = frame.center.x - width / 2
        val top = frame.center.y - height / 2
        if (position.x in left..(left + width) && position.y in top..(top + height)) return layer
    }
    return null
}

/** A white background over the whole canvas. */
fun EditorViewModel.createBackgroundLayer(canvasSize: Size): BackgroundLayer2 = BackgroundLayer2(
    fillType = FillType.BasicFill(FillModel(SolidColor(Color.White.value.toLong()), 1f, ContentFillStatus.ACTIVE)),
    projectId = projectDir,
    isSelected = false,
    frame = FrameModel(0f, 0f, canvasSize.width, canvasSize.height),
    opacity = 1f,
    drawer = drawableLayerFactory.backgroundDrawableLayer,
    layerJson = layerJsonFactory.backgroundLayerMapper,
    blendingMode = NormalBlendMode.INSTANCE,
    currentRenderSize = canvasSize
)

/** A text layer in a 100 by 100 box at the canvas centre, its text 8% of the canvas width. */
fun EditorViewModel.createTextLayer(canvasSize: Size, text: String): TextLayer2 = TextLayer2(
    projectId = projectDir,
    isSelected = false,
    stroke = defaultStroke(),
    frame = FrameModel(canvasSize.width / 2 - 50f, canvasSize.height / 2 - 50f, 100f, 100f),
    opacity = 1f,
    drawer = drawableLayerFactory.textDrawableLayer,
    layerJson = layerJsonFactory.textEncoder,
    layerTransform = OffsetDelta(1f, 1f, 0f, 0L),
    backgroundFill = BackgroundFillModel(inactive()),
    shadowValue = defaultShadow(),
    fillContent = FillModel(SolidColor(Color.Black.value.toLong()), 1f, ContentFillStatus.ACTIVE),
    blendingMode = NormalBlendMode.INSTANCE,
    text = TextModel(text),
    fontSizePx = canvasSize.width * 0.08f,
    font = defaultFont,
    contentInset = Size.Zero,
    currentRenderSize = canvasSize
)

/**
 * An image layer for the image file at path: the image is fitted inside the canvas along its
 * limiting side, halved and centred (a 2000x1000 image on a 1000x1000 canvas gets 500x250 at
 * (250, 375)).
 */
fun EditorViewModel.createImageLayer(canvasSize: Size, path: String, width: Int, height: Int): ImageLayer2 {
    val aspectRatio = width.toFloat() / height.toFloat()
    val fitted = if (aspectRatio > canvasSize.width / canvasSize.height) {
        Size(canvasSize.width, canvasSize.width / aspectRatio)
    } else {
        Size(canvasSize.height * aspectRatio, canvasSize.height)
    }
    val size = fitted * 0.5f
    return ImageLayer2(
        projectId = projectDir,
        isSelected = false,
        media = Media.Image(path.substringAfterLast('/')),
        imageUri = path,
        frame = FrameModel(canvasSize.width / 2 - size.width / 2, canvasSize.height / 2 - size.height / 2, size.width, size.height),
        opacity = 1f,
        imageDrawing = LayerBounds(IntOffset(width, height), IntOffset(size.width.toInt(), size.height.toInt())),
        layerTransform2 = OffsetDelta(1f, 1f, 0f, 0L),
        stroke = defaultStroke(),
        shadowValue = defaultShadow(),
        fillContent = inactive(),
        blendingMode = NormalBlendMode.INSTANCE,
        drawer = drawableLayerFactory.imageDrawableLayer,
        layerJson = layerJsonFactory.imageLayerMapper,
        currentRenderSize = canvasSize
    )
}

/**
 * Readies a layer for drawing at the canvas size: an image layer (or a background's image) gets its
 * image read from its file (an SVG sticker's drawn at 1500 px, as a new sticker is), and an image layer its outline.
 */
fun EditorViewModel.prepareLayer(layer: Layer2, options: RenderOptions) {
    layer.currentRenderSize = options.canvasSize
    if (layer is BackgroundLayer2 && (layer.fillType as? FillType.ImageFill)?.layer?.preparedImage == null) layer.reload()
    if (layer is ImageLayer2 && layer.preparedImage == null) {
        val path = layer.imageUri ?: return
        val image = if (layer.media is Media.Svg) runBlocking { app.layers2.LayerOps.renderSvg(platformCommons.application, path, 1500) }
            else BitmapLoader.decodeSampledFile(options.canvasSize.maxDimension.toInt().coerceAtLeast(1), path)
        layer.orgImage = image
        layer.preparedImage = image
    }
    // The stroke and shadow follow the image's outline: traced once, at the frame's size as a mask's is.
    if (layer is ImageLayer2 && layer.path == null) layer.preparedImage?.let { image ->
        val size = layer.frame.size.toIntSize()
        val input = Ref.ObjectRef<ImageBitmap>().apply { element = Bitmap.createScaledBitmap(image.asAndroidBitmap(), size.width, size.height, true).asImageBitmap() }
        runBlocking { TraceMaskLambda(imageTools, input, layer)() }.let { layer.path = it.first; layer.pathSize = it.second }
    }
}

/** The drawers take the density when they draw; a bitmap cached at another density is dropped. */
fun applyDensity(layer: Layer2, density: Density) {
    if (density.density != 1f) layer.renderedBitmap = null
}

/** Puts the new image where the target image layer was; any other target (or none) answers null. */
fun replaceImageLayer(target: Layer2?, layer: ImageLayer2, layers: List<Layer2>): LayerReplacement? {
    if (target !is ImageLayer2) return null
    val index = layers.indexOfFirst { it.layerId == target.layerId }
    val updated = layers.toMutableList()
    updated[index] = layer
    return LayerReplacement(updated, layer)
}

/**
 * The layers for a new canvas size: the background covers the new canvas; the others keep their
 * size and the centre's place relative to the canvas (a centre at (250, 400) on 500x800 goes to
 * (500, 500) on 1000x1000).
 */
fun scaleLayers(layers: List<Layer2>, canvasSize: Size): List<Layer2> = layers.map { layer ->
    val copied = layer.copyLayer()
    copied.frame = if (layer is BackgroundLayer2) {
        FrameModel(0f, 0f, canvasSize.width, canvasSize.height)
    } else {
        val center = layer.frame.center
        val x = center.x / layer.currentRenderSize.width * canvasSize.width
        val y = center.y / layer.currentRenderSize.height * canvasSize.height
        FrameModel(x - layer.frame.width / 2, y - layer.frame.height / 2, layer.frame.width, layer.frame.height)
    }
    copied.currentRenderSize = canvasSize
    copied
}

/** A fresh id for a copy. */
fun newLayerId(): String = UUID.randomUUID().toString()

/**
 * The text layer's box takes its text's measured size about the same centre (LayerOps' update step
 * after a text layer is added or its text changes), the text laid out no wider than the canvas
 * shows it (a pinched text's layout width is the canvas' over its scale).
 */
fun EditorViewModel.fitTextFrame(layer: TextLayer2) {
    val old = layer.frame
    layer.frame = FrameModel(old.x, old.y, (layer.currentRenderSize.width / kotlin.math.abs(layer.layerTransform.scaleX)).coerceAtLeast(1f), old.height)
    val size = utils.layoutText(layer, platformCommons, fit = true).size
    layer.frame = FrameModel(old.x + old.width / 2 - size.width / 2f, old.y + old.height / 2 - size.height / 2f, size.width.toFloat(), size.height.toFloat())
}
