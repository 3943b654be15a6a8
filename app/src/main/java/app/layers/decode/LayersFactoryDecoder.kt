package app.layers.decode

import androidx.compose.ui.geometry.Size
import app.common.PackedSizeFactory
import app.editor2.TransparentColor
import app.image.BitmapLoader
import app.layer.BackgroundLayer2
import app.layer.BlendModes
import app.layer.Layer2
import app.layer.TextLayer2
import app.model.BackgroundFillModel
import app.model.FillModel
import app.model.FillType
import app.model.StrokeModel
import app.model.TextModel
import com.elvibex.entities.BackgroundLayer
import com.elvibex.entities.ContentFillStatus
import com.elvibex.entities.ImageLayer
import com.elvibex.entities.ImageValue
import com.elvibex.entities.StickerLayer
import com.elvibex.entities.Transform
import com.elvibex.entities.Project
import com.elvibex.entities.TextLayer
import font.model.FontModel

/**
 * A stored project's layers as editor layers, bottom first. Image layers are read by the image
 * layer decoder; background and text layers here with the same part decoders (the reverse of
 * BackgroundLayerMapper and TextLayerEncoder). A layer whose frame or transform can't be read is
 * skipped.
 */
class LayersFactoryDecoder(private val imageLayerDecoder: ImageLayerDecoder) {
    fun decode(projectId: String, project: Project, canvasSize: Size, platformCommons: BitmapLoader): Result<List<Layer2>> = runCatching {
        val packed = PackedSizeFactory.pack(canvasSize.width, canvasSize.height)
        project.layers.mapNotNull {
            when (it) {
                is ImageLayer -> imageLayerDecoder.decodeImageLayer(projectId, it, packed, platformCommons).getOrNull()
                is BackgroundLayer -> runCatching { background(projectId, it, packed, canvasSize, platformCommons) }.getOrNull()
                is TextLayer -> runCatching { text(projectId, it, packed, canvasSize) }.getOrNull()
                // a sticker (as ImageLayerMapper writes it) is an image layer of its picture
                is StickerLayer -> it.value.run { ImageValue(stroke, opacity, shadow, null, frame, stickerInfo, fill = fill, layerId = layerId, type = type, transform = transform ?: Transform.default, blendMode = blendMode) }
                    .let { value -> imageLayerDecoder.decodeImageLayer(projectId, ImageLayer(value), packed, platformCommons).getOrNull()?.copy(isSticker = true) }
                else -> null
            }
        }
    }

    private val off = FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED)

    /** A background's colour, or its image (a media fill's image layer, shown whole). */
    private fun background(projectId: String, layer: BackgroundLayer, packed: Long, canvasSize: Size, platformCommons: BitmapLoader): BackgroundLayer2 {
        val value = layer.value
        val fill = value.fillType as? com.elvibex.entities.FillType.BasicFill
        val media = (value.fillType as? com.elvibex.entities.FillType.MediaFill)?.layerData?.let {
            FillType.ImageFill(imageLayerDecoder.decodeImageLayer(projectId, ImageLayer(it), packed, platformCommons).getOrThrow(), null)
        }
        return BackgroundLayer2(
            fillType = fill?.let { FillType.BasicFill(imageLayerDecoder.fillFactoryDecoder.decode(it.fill).getOrNull()) } ?: media,
            layerId = value.layerId,
            projectId = projectId,
            isSelected = false,
            frame = imageLayerDecoder.frameFactoryDecoder.decode(value.frame, packed).getOrThrow(),
            opacity = value.opacity,
            drawer = imageLayerDecoder.drawableLayerFactory.backgroundDrawableLayer,
            layerJson = imageLayerDecoder.layerJsonFactory.backgroundLayerMapper,
            blendingMode = BlendModes.toBlendMode(value.blendMode),
            currentRenderSize = canvasSize
        )
    }

    /** Font size and line spacing are stored relative to the canvas width. */
    private fun text(projectId: String, layer: TextLayer, packed: Long, canvasSize: Size): TextLayer2 {
        val value = layer.value
        val fills = imageLayerDecoder.fillFactoryDecoder
        val family = value.font?.family
        return TextLayer2(
            layerId = value.layerId,
            projectId = projectId,
            isSelected = false,
            stroke = imageLayerDecoder.strokeFactoryDecoder.decode(value.stroke).getOrDefault(StrokeModel(off, 0.5f)),
            frame = imageLayerDecoder.frameFactoryDecoder.decode(value.frame, packed).getOrThrow(),
            opacity = value.opacity,
            drawer = imageLayerDecoder.drawableLayerFactory.textDrawableLayer,
            layerJson = imageLayerDecoder.layerJsonFactory.textEncoder,
            layerTransform = imageLayerDecoder.transformFactoryDecoder.decode(value.transform).getOrThrow(),
            backgroundFill = BackgroundFillModel(fills.decode(value.backgroundFill?.fill).getOrDefault(off), value.backgroundFill?.cornerRadius ?: 0f),
            shadowValue = imageLayerDecoder.shadowFactoryDecoder.decode(value.shadow).getOrThrow(),
            fillContent = fills.decode(value.fill).getOrThrow(),
            blendingMode = BlendModes.toBlendMode(value.blendMode),
            text = TextModel(value.text.text, value.text.textAlignment),
            fontSizePx = (value.font?.size ?: 0.08f) * canvasSize.width,
            lineSpacingPx = value.text.spacing?.lineSpacing?.let { it * canvasSize.width },
            font = if (family == null) app.layers.ops.defaultFont else FontModel(
                family.id, value.font.fontIndex, family.saveName, family.postscript, family.fullName, family.isPremium,
                family.url.ifEmpty { null }, family.thumb, family.new, family.colored, isDownloaded = true
            ),
            contentInset = value.contentInset?.let { Size(it[0], it[1]) } ?: Size.Zero,
            currentRenderSize = canvasSize
        )
    }
}
