/*
 * Holds the state of an image or sticker layer: source media and bitmaps, outline path, crop,
 * filter and mask data, frame, opacity, transform, stroke, shadow, fill and blending mode, plus
 * its drawer and JSON mapper. The transform is stored in layerTransform2, which is handed to the
 * Layer2 constructor and is also returned by the overridden layerTransform getter, so the two
 * never differ. Edits produce a new instance through copy, which keeps the layer's identity and
 * render resources. equals, hashCode and toString each cover every constructor property, the
 * mutable ones included.
 */
package app.layer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.IntSize
import app.model.CropInfo2
import app.layers.ImageLayerMapper
import app.model.MaskModel
import app.model.FillModel
import app.model.Filter2
import app.model.FrameModel
import app.model.LayerBounds
import app.model.OffsetDelta
import app.model.ShadowModel
import app.model.StrokeModel
import com.elvibex.entities.Media
import render.layer.ImageDrawableLayer
import java.util.UUID

/**
 * preparedImage, orgImage, path, pathSize, imageUri, maskBitmap, maskUri, frame, currentRenderSize
 * and renderedBitmap are vars and can be replaced on an existing instance. All of them still take
 * part in equals and hashCode, so such a change alters equality and the hash.
 */
class ImageLayer2(
    override val layerId: String = UUID.randomUUID().toString(),
    val projectId: String,

    val isSelected: Boolean,

    val isSticker: Boolean = false,
    var preparedImage: ImageBitmap? = null,
    var orgImage: ImageBitmap? = null,
    var path: Path? = null,
    var pathSize: IntSize? = null,
    val isControllingMask: Boolean = false,

    val media: Media,

    val cropInfo: CropInfo2? = null,
    var imageUri: String?,
    val filter: Filter2? = null,

    val mask: MaskModel? = null,
    var maskBitmap: ImageBitmap? = null,
    var maskUri: String? = null,

    override var frame: FrameModel,

    override val opacity: Float,
    val imageDrawing: LayerBounds,

    val layerTransform2: OffsetDelta,
    override val stroke: StrokeModel,
    override val shadowValue: ShadowModel,
    override val fillContent: FillModel,

    override val blendingMode: BlendMode,

    override val drawer: ImageDrawableLayer,
    override val layerJson: ImageLayerMapper,
    override var currentRenderSize: Size,
    override var renderedBitmap: ImageBitmap? = null,
) : Layer2(layerId, projectId, frame, layerTransform2, drawer, layerJson, blendingMode) {

    /**
     * Returns the constructor's layerTransform2, so the base-class property, the value given to
     * Layer2 and this getter all agree.
     */
    override val layerTransform: OffsetDelta
        get() = layerTransform2

    /**
     * layerId, projectId, isSelected, preparedImage, orgImage, imageDrawing, drawer, layerJson and
     * currentRenderSize cannot be changed here and are taken from this instance. preparedImage is
     * carried over even when cropInfo, filter or mask change. The layerTransform parameter fills
     * layerTransform2. For example, copy(opacity = 0.5f) keeps the current transform, media and
     * mask and replaces only the opacity.
     */
    fun copy(
        isSticker: Boolean = this.isSticker,
        path: Path? = this.path,
        pathSize: IntSize? = this.pathSize,
        isControllingMask: Boolean = this.isControllingMask,

        media: Media = this.media,
        cropInfo: CropInfo2? = this.cropInfo,
        imageUri: String? = this.imageUri,
        filter: Filter2? = this.filter,
        mask: MaskModel? = this.mask,
        maskBitmap: ImageBitmap? = this.maskBitmap,
        maskUri: String? = this.maskUri,

        frame: FrameModel = this.frame,

        opacity: Float = this.opacity,
        layerTransform: OffsetDelta = this.layerTransform2,
        stroke: StrokeModel = this.stroke,
        shadowValue: ShadowModel = this.shadowValue,
        fillContent: FillModel = this.fillContent,

        blendingMode: BlendMode = this.blendingMode,
    ): ImageLayer2 {
        // copy has no renderedBitmap parameter, so the name in the renderedBitmap argument
        // resolves to this instance's property and the cached render is carried over unchanged.
        return ImageLayer2(
            layerId = layerId,
            projectId = projectId,
            isSelected = this.isSelected,
            isSticker = isSticker,
            preparedImage = this.preparedImage,
            orgImage = this.orgImage,
            path = path,
            pathSize = pathSize,
            media = media,
            isControllingMask = isControllingMask,

            cropInfo = cropInfo,
            imageUri = imageUri,
            filter = filter,
            mask = mask,
            maskBitmap = maskBitmap,
            maskUri = maskUri,

            frame = frame,
            opacity = opacity,
            imageDrawing = imageDrawing,
            layerTransform2 = layerTransform,
            stroke = stroke,
            shadowValue = shadowValue,
            fillContent = fillContent,
            blendingMode = blendingMode,

            drawer = this.drawer,
            layerJson = this.layerJson,
            currentRenderSize = this.currentRenderSize,
            renderedBitmap = renderedBitmap,
        )
    }

    /**
     * Compares every constructor property in declaration order and returns false at the first
     * difference, so a cheap id mismatch ends the check before the heavier bitmap and model
     * comparisons.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageLayer2) return false

        if (layerId != other.layerId) return false
        if (projectId != other.projectId) return false
        if (isSelected != other.isSelected) return false
        if (isSticker != other.isSticker) return false
        if (preparedImage != other.preparedImage) return false
        if (orgImage != other.orgImage) return false
        if (path != other.path) return false
        if (pathSize != other.pathSize) return false
        if (isControllingMask != other.isControllingMask) return false
        if (media != other.media) return false
        if (cropInfo != other.cropInfo) return false
        if (imageUri != other.imageUri) return false
        if (filter != other.filter) return false
        if (mask != other.mask) return false
        if (maskBitmap != other.maskBitmap) return false
        if (maskUri != other.maskUri) return false
        if (frame != other.frame) return false
        // compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches the
        // Float hash that hashCode folds in.
        if (opacity.compareTo(other.opacity) != 0) return false
        if (imageDrawing != other.imageDrawing) return false
        // layerTransform resolves to layerTransform2 through the getter, the same field that
        // hashCode reads directly, so equal layers still hash alike.
        if (layerTransform != other.layerTransform) return false
        if (stroke != other.stroke) return false
        if (shadowValue != other.shadowValue) return false
        if (fillContent != other.fillContent) return false
        if (blendingMode != other.blendingMode) return false
        if (drawer != other.drawer) return false
        if (layerJson != other.layerJson) return false
        if (currentRenderSize != other.currentRenderSize) return false
        if (renderedBitmap != other.renderedBitmap) return false

        return true
    }

    /**
     * Folds the same properties as equals, multiplying by 31 at each step and counting each null
     * as 0. For example, if only maskUri differs, with one layer at null and the other non-null,
     * the fold takes in 0 in place of the string's hash at that step. Because of the many vars, an
     * instance must not be changed while it serves as a hash-set element or map key.
     */
    override fun hashCode(): Int {
        var result = layerId.hashCode()
        result = 31 * result + projectId.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isSticker.hashCode()
        result = 31 * result + (preparedImage?.hashCode() ?: 0)
        result = 31 * result + (orgImage?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (pathSize?.hashCode() ?: 0)
        result = 31 * result + isControllingMask.hashCode()
        result = 31 * result + media.hashCode()
        result = 31 * result + (cropInfo?.hashCode() ?: 0)
        result = 31 * result + (imageUri?.hashCode() ?: 0)
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + (mask?.hashCode() ?: 0)
        result = 31 * result + (maskBitmap?.hashCode() ?: 0)
        result = 31 * result + (maskUri?.hashCode() ?: 0)

        result = 31 * result + frame.hashCode()
        result = 31 * result + opacity.hashCode()
        result = 31 * result + imageDrawing.hashCode()
        // Reads the backing field instead of the layerTransform getter; the value is the same one
        // that equals compares.
        result = 31 * result + layerTransform2.hashCode()
        result = 31 * result + stroke.hashCode()
        result = 31 * result + shadowValue.hashCode()
        result = 31 * result + fillContent.hashCode()
        result = 31 * result + blendingMode.hashCode()
        result = 31 * result + drawer.hashCode()
        result = 31 * result + layerJson.hashCode()
        result = 31 * result + currentRenderSize.hashCode()
        result = 31 * result + (renderedBitmap?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints layerTransform2 under the name layerTransform, the name that copy, equals and the
     * base class use, and labels the text Image rather than with the class name.
     */
    override fun toString(): String {
        return "Image(" +
                "layerId=$layerId, " +
                "projectId=$projectId, " +
                "isSelected=$isSelected, " +
                "isSticker=$isSticker, " +
                "preparedImage=$preparedImage, " +
                "orgImage=$orgImage, " +
                "path=$path, " +
                "pathSize=$pathSize, " +
                "isControllingMask=$isControllingMask, " +
                "media=$media, " +
                "cropInfo=$cropInfo, " +
                "imageUri=$imageUri, " +
                "filter=$filter, " +
                "mask=$mask, " +
                "maskBitmap=$maskBitmap, " +
                "maskUri=$maskUri, " +
                "frame=$frame, " +
                "opacity=$opacity, " +
                "imageDrawing=$imageDrawing, " +
                "layerTransform=$layerTransform2, " +
                "stroke=$stroke, " +
                "shadowValue=$shadowValue, " +
                "fillContent=$fillContent, " +
                "blendingMode=$blendingMode, " +
                "drawer=$drawer, " +
                "layerJson=$layerJson, " +
                "currentRenderSize=$currentRenderSize, " +
                "renderedBitmap=$renderedBitmap" +
                ")"
    }

}
