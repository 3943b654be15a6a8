/*
 * Converts a stored ImageLayer entity into the editor's ImageLayer2 model and returns it as a
 * Result. The transform is decoded first and the frame second, through nested folds, so a failure
 * in either is returned at once and nothing after it runs. Stroke, fill, shadow, crop, filter and
 * mask are then decoded or built one by one, and their failures are absorbed into defaults or
 * nulls rather than returned. The finished model takes its drawer and JSON mapper from the
 * injected factories and, for image-like media, a file path under the app's files directory.
 */
package app.layers.decode

import app.model.CropInfo2
import app.model.AssetPath
import app.model.MaskModel
import app.model.MaskType
import app.filter2.FilterCatalog
import app.image.BitmapLoader
import app.input.StrokeDefaults
import app.layer.ImageLayer2
import app.layers.json.LayerJsonFactory
import app.model.Filter2
import app.model.LayerBounds
import app.errors.ErrorFactory
import app.geometry.OffsetFactory
import app.render.decoders.Fetcher
import app.render.decoders.FillDecoder
import app.render.decoders.FrameDataDecoder
import app.render.decoders.LegacyCropInfoDecoder
import app.render.decoders.MaskDecoder
import app.render.decoders.Provider
import app.render.decoders.ShadowDecoder
import app.render.decoders.StrokeDecoder
import app.layer.BlendModes
import app.ui.common.FillDefaults
import com.elvibex.entities.ImageLayer
import com.elvibex.entities.Layer
import render.layer.DrawableLayers
import java.util.Locale

/**
 * Holds the decoders that the layer decode needs; decodeImageLayer reads the drawable, JSON,
 * transform, frame, stroke, fill and shadow members.
 */
class ImageLayerDecoder(
    val drawableLayerFactory: DrawableLayers,
    val layerJsonFactory: LayerJsonFactory,
    val frameFactoryDecoder: FrameDataDecoder,
    val strokeFactoryDecoder: StrokeDecoder,
    val fillFactoryDecoder: FillDecoder,
    val shadowFactoryDecoder: ShadowDecoder,
    val transformFactoryDecoder: Provider,
    val legacyCropInfoFactoryDecoder: LegacyCropInfoDecoder,
    val filterFactoryDecoder: Fetcher,
    val maskFactoryDecoder: MaskDecoder
) {


    /**
     * Builds an ImageLayer2 for one layer of the project projectId; canvasSize is passed to the
     * frame decoder and also sets currentRenderSize. imageUri is set only when media is Image, Svg
     * or ImagePlaceholder, as "<filesDir>/elvibex/projects/<projectId>/Photos/<filename>", and is
     * null for any other media. isSelected always starts false.
     */
    fun decodeImageLayer(
        projectId: String,
        layer: Layer?,
        canvasSize: Long,
        platformCommons: BitmapLoader
    ): Result<ImageLayer2> {

        // A null layer fails this check too, since null is never an ImageLayer; past it, layer is
        // smart-cast so layer.value can be read.
        return if (layer !is ImageLayer) {
            // Returned before any decoder runs, so a wrong layer type costs no decoding work.
            return ErrorFactory.failure("Invalid layer type, expected ImageLayer")
        } else {
            // Transform and frame are the only required parts: a failure from either is passed up
            // unchanged through onFailure, and the frame decoder is never called if the transform
            // fails.
            transformFactoryDecoder.decode(layer.value.transform)
                .fold(
                    onSuccess = { transform ->
                        frameFactoryDecoder.decode(layer.value.frame, canvasSize)
                            .fold(
                                onSuccess = { frame ->
                                    // Stroke, fill and shadow fall back to defaults; crop, filter and mask to null.
                                    val strokeModel = strokeFactoryDecoder.decode(layer.value.stroke)
                                        .getOrDefault(StrokeDefaults.defaultStroke())

                                    val fillModel = fillFactoryDecoder.decode(layer.value.fill)
                                        .getOrDefault(FillDefaults.defaultFill())

                                    val shadowModel = shadowFactoryDecoder.decode(layer.value.shadow)
                                        .getOrDefault(FillDefaults.defaultShadow())

                                    val cropInfo = if (layer.value.crop != null) {
                                        // Copies the five crop fields one by one; each !! re-reads
                                        // crop and relies on it still being non-null after the
                                        // check above.
                                        Result.success(
                                            CropInfo2(
                                                rotation = layer.value.crop!!.rotation,
                                                x = layer.value.crop!!.x,
                                                y = layer.value.crop!!.y,
                                                width = layer.value.crop!!.width,
                                                height = layer.value.crop!!.height
                                            )
                                        )
                                    } else {
                                        // The exception and its message are dropped by getOrNull,
                                        // so a missing crop only leaves cropInfo null and never
                                        // stops the decode.
                                        Result.failure(
                                            IllegalArgumentException(
                                                "Invalid cropInfo data, the cropInfo is ${layer.value.crop}"
                                            )
                                        )
                                    }.getOrNull()


                                    val filterModel = if (layer.value.filter != null) {
                                        // The stored filterName is looked up in FilterCatalog, and
                                        // Filter2 keeps the looked-up name rather than the raw
                                        // JSON one.
                                        val name = FilterCatalog.findResourceName(
                                            jsonName = layer.value.filter!!.filterName
                                        )
                                        // A name with no catalog entry drops the whole filter
                                        // instead of keeping it with an unresolved name; section,
                                        // intensity and premium are lost with it.
                                        if (name == null) {
                                            Result.failure(
                                                IllegalArgumentException(
                                                    "${layer.value.filter!!.filterName} not found"
                                                )
                                            )
                                        } else {
                                            Result.success(
                                                Filter2(
                                                    section = layer.value.filter!!.section,
                                                    filterName = name,
                                                    intensity = layer.value.filter!!.intensity,
                                                    isPremium = layer.value.filter!!.premium
                                                )
                                            )
                                        }
                                    } else {
                                        // Reached when the layer has no filter; getOrNull then
                                        // leaves filterModel null.
                                        ErrorFactory.failure("Filter is null")
                                    }.getOrNull()

                                    val maskModel = if (layer.value.mask != null) {
                                        // The type is upper-cased before valueOf, so a lowercase
                                        // JSON value can match its upper-case enum constant.
                                        // Locale.ROOT keeps the case mapping the same on every
                                        // device locale, for example the Turkish dotted i. valueOf
                                        // throws for an unknown name, and runCatching turns that
                                        // into null.
                                        val maskType = runCatching {
                                            MaskType.valueOf(layer.value.mask!!.type.uppercase(Locale.ROOT))
                                        }.getOrNull()

                                        // Only a recognised mask type yields a MaskModel; an
                                        // unknown type discards the whole mask, frame and path
                                        // included.
                                        if (maskType != null) {
                                            // The mask's own angle and rect form its crop; this
                                            // local cropInfo hides the layer's crop inside this
                                            // block and does not change it.
                                            val cropInfo = CropInfo2(
                                                rotation = layer.value.mask!!.frame.angle,
                                                x = layer.value.mask!!.frame.rect.x,
                                                y = layer.value.mask!!.frame.rect.y,
                                                width = layer.value.mask!!.frame.rect.width,
                                                height = layer.value.mask!!.frame.rect.height,
                                            )

                                            // The path is optional: a mask without one is still
                                            // kept, with a null assetPath.
                                            val maskAssetPath = if(layer.value.mask!!.path != null){
                                                AssetPath(
                                                    id = layer.value.mask!!.path!!.id,
                                                    categoryID = layer.value.mask!!.path!!.categoryId
                                                )
                                            }else{
                                                null
                                            }

                                            Result.success(
                                                MaskModel(
                                                    cropInfo = cropInfo,
                                                    type = maskType,
                                                    assetPath = maskAssetPath,
                                                    alpha = layer.value.mask!!.aspect

                                                )
                                            )
                                        } else {
                                            // Reached for an unrecognised type string; getOrNull
                                            // then leaves maskModel null.
                                            ErrorFactory.failure("Mask type is not supported")
                                        }
                                    } else {
                                        // Reached when the layer has no mask; like the other
                                        // optional parts, it ends as a null maskModel.
                                        ErrorFactory.failure("Mask is null")
                                    }.getOrNull()

                                    val imageLayerModel = ImageLayer2(
                                        drawer = drawableLayerFactory.imageDrawableLayer,
                                        layerJson = layerJsonFactory.imageLayerMapper,
                                        layerId = layer.value.layerId,
                                        media = layer.value.media,
                                        opacity = layer.value.opacity,
                                        mask = maskModel,
                                        layerTransform2 = transform,
                                        frame = frame,
                                        stroke = strokeModel,
                                        shadowValue = shadowModel,
                                        fillContent = fillModel,
                                        cropInfo = cropInfo,
                                        filter = filterModel,
                                        blendingMode = BlendModes.toBlendMode(layer.value.blendMode),
                                        imageDrawing = run {
                                            // Fixed top-left inset for the image bounds, in both x
                                            // and y.
                                            val defaultSize = 50
                                            // The top-left corner is always (50, 50), whatever the
                                            // frame; the far corner is the frame size truncated by
                                            // toInt, so a 300.7 by 200.2 frame gives (300, 200).
                                            LayerBounds(
                                                topleftOffset = OffsetFactory.offset(x = defaultSize, y = defaultSize),
                                                infinityOffset = OffsetFactory.offset(
                                                    x = frame.width.toInt(),
                                                    y = frame.height.toInt()
                                                )
                                            )
                                        },
                                        currentRenderSize = androidx.compose.ui.geometry.Size(app.model.SizeBits.e(canvasSize), app.model.SizeBits.b(canvasSize)),
                                        isSelected = false,
                                        imageUri = layer.value.media.takeIf { it is com.elvibex.entities.Media.Image || it is com.elvibex.entities.Media.Svg || it is com.elvibex.entities.Media.ImagePlaceholder }?.let { "${platformCommons.getFilesDirPath()}/elvibex/projects/$projectId/Photos/${it.filename}" },
                                        projectId = projectId
                                    )
                                    Result.success(imageLayerModel)
                                },
                                onFailure = { Result.failure(it) }
                            )
                    },
                    onFailure = { Result.failure(it) }
                )
        }
    }
}
