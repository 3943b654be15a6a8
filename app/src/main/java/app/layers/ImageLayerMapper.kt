/*
 * Turns an image canvas layer into an entity. It encodes fill, stroke and shadow, computes the
 * frame at the given time and encodes the transform, then builds a StickerLayer or an ImageLayer
 * depending on isSticker. Fill, stroke, shadow and frame are mandatory, and the first of them to
 * fail ends the call with a failure. Crop, filter and mask are optional: each becomes an entity or
 * an error value, and safe casts later turn error values into null fields. Stickers carry no crop,
 * filter or mask.
 */
package app.layers

import app.encoding.FillEncoder
import app.encoding.FrameEncoder
import app.encoding.ShadowEncoder
import app.encoding.Stroke2
import app.encoding.StrokeEncoder
import app.encoding.Transform2
import app.encoding.TransformEncoder
import app.encoding.Zoom
import app.filter2.FilterCatalog
import app.layer.ImageLayer2
import app.layer.Layer2
import app.util.ErrorFactory
import com.elvibex.entities.CropInfo
import com.elvibex.entities.Filter
import com.elvibex.entities.ImageLayer
import com.elvibex.entities.ImageValue
import com.elvibex.entities.LegacyCropInfo
import com.elvibex.entities.Mask
import com.elvibex.entities.MaskAssetPath
import com.elvibex.entities.Rect
import com.elvibex.entities.StickerLayer
import com.elvibex.entities.StickerValue
import com.elvibex.entities.Transform
import java.util.Locale

/**
 * Encodes an image canvas layer into an [ImageLayer], or into a [StickerLayer] for stickers.
 */
class ImageLayerMapper(
	private val fillFactoryEncoder: FillEncoder,
	private val strokeFactoryEncoder: StrokeEncoder,
	private val shadowFactoryEncoder: ShadowEncoder,
	private val frameFactoryEncoder: FrameEncoder,
	private val transformFactoryEncoder: TransformEncoder,
	private val legacyCropInfoFactoryEncoder: Transform2,
	private val filterFactoryEncoder: Stroke2,
	private val maskFactoryEncoder: Zoom
) : ByteSource {

    override fun readAt(source: Layer2, time: Long): Result<Any> {
        val state = source as? ImageLayer2
        // A layer of any other type returns an error immediately.
        if (state == null) {
            return ErrorFactory.create("Invalid layer type, expected CanvasLayer.Image")
        }

        // getOrElse is inline, so this return exits readAt itself; the encoder's own error is
        // replaced by a generic message.
        val encodedFillContent = fillFactoryEncoder.encode(state.fillContent).getOrElse {
            return ErrorFactory.create("Can not be null")
        }

        val encodedStroke = strokeFactoryEncoder.encode(state.stroke).getOrElse {
            return ErrorFactory.create("Can not be null")
        }

        val encodedShadow = shadowFactoryEncoder.encode(state.shadowValue).getOrElse {
            return ErrorFactory.create("Can not be null")
        }

        // Unlike the encoders above, a frame failure keeps its original exception.
        val frame = frameFactoryEncoder.computeFrameBounds(state.frame, time).getOrElse {
            return Result.failure(it)
        }
        // Used as is in both entities, with no failure check.
        val transform = transformFactoryEncoder.encode(state.layerTransform)
        // The default transform is read but not used.
        Transform.default
        val cropInfo = state.cropInfo
        // A missing crop yields an error value, which the later "as? LegacyCropInfo" cast turns
        // into null.
        val legacyCropInfo = if (cropInfo == null) {
            ErrorFactory.create("InterestArea is null")
        } else {
            val rect = Rect(cropInfo.x, cropInfo.y, cropInfo.width, cropInfo.height)
            LegacyCropInfo(rect, cropInfo.rotation)
        }
        val filter = state.filter
        val filter2 = if (filter == null) {
            ErrorFactory.create("Filter is null")
        } else {
            val sections = FilterCatalog.sections
            // An unknown key becomes a failure, e.g. key "noir" gives
            // IllegalArgumentException("noir not found"), and that also ends as a null filter.
            val jsonName = FilterCatalog.findJsonName(filter.key)
            if (jsonName == null) {
                val message = "${filter.key} not found"
                Result.failure<Filter>(IllegalArgumentException(message))
            } else {
                val name = filter.name
                val filterIntensity = filter.intensity
                val isEnabled = filter.enabled
                // The entity stores the catalog's JSON name rather than the key, with the layer's
                // name, intensity and enabled flag.
                Filter(name, jsonName, filterIntensity, isEnabled)
            }
        }
        val mask = state.mask
        val mask2 = if (mask == null) {
            ErrorFactory.create("Mask is null")
        } else {
            // The mask crop's left becomes x and its top becomes y, and its rotation becomes the
            // angle.
            val cropInfo2 = CropInfo(
                rect = Rect(
                    y = mask.cropInfo.top,
                    x = mask.cropInfo.left,
                    width = mask.cropInfo.width,
                    height = mask.cropInfo.height
                ),
                angle = mask.cropInfo.rotation
            )
            val maskType = mask.type.name.lowercase(Locale.ROOT)
            val assetPath = mask.assetPath
            // Folder and file name become category id and id; a missing asset path gives a null
            // asset, not a failure.
            val mask2Asset = if (assetPath != null) {
                MaskAssetPath(
                    categoryId = assetPath.folder,
                    id = assetPath.fileName
                )
            } else {
                null
            }
            Mask(cropInfo2, mask2Asset, maskType, mask.alpha)
        }
        // Both entities share stroke, shadow, frame, fill, transform, opacity and blend mode.
        return Result.success(
            if (state.isSticker) {
                // A sticker takes the media as stickerInfo and leaves out crop, filter and mask.
                StickerLayer(
                    StickerValue(
                        stroke = encodedStroke,
                        opacity = state.opacity,
                        shadow = encodedShadow,
                        frame = frame,
                        fill = encodedFillContent,
                        layerId = state.layerId,
                        type = "sticker",
                        stickerInfo = state.media,
                        transform = transform,
                        blendMode = state.blendingMode.value
                    )
                )
            } else {
                // Background removal flags are always false here; crop, filter and mask are null
                // whenever their step produced an error instead of an entity.
                ImageLayer(
                    ImageValue(
                        stroke = encodedStroke,
                        opacity = state.opacity,
                        shadow = encodedShadow,
                        crop = legacyCropInfo as? LegacyCropInfo,
                        frame = frame,
                        media = state.media,
                        backgroundRemoved = false,
                        autoRemoveBackground = false,
                        fill = encodedFillContent,
                        layerId = state.layerId,
                        type = "image",
                        transform = transform,
                        blendMode = state.blendingMode.value,
                        filter = filter2 as? Filter,
                        mask = mask2 as? Mask
                    )
                )
            }
        )
    }
}
