/*
 * Holds the state of a background layer: an optional fill, the frame and opacity, image bounds,
 * and the drawer, JSON mapper and render-size fields that rendering works with. The layer is
 * passed up to Layer2 with a transform fixed in this class. Edits are made by building a new
 * instance through copy or copyWithFillAdjusted, and both keep the layer id, project, selection
 * flag and drawing resources. Equality, hashing and the text form cover every constructor
 * property, including the mutable frame, render size and rendered bitmap.
 */
package app.layer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import app.layers.BackgroundLayerMapper
import app.model.FillType
import app.model.FillType.ImageFill
import app.model.FrameModel
import app.model.LayerBounds
import app.model.OffsetDelta
import render.layer.BackgroundDrawableLayer
import java.util.UUID

/**
 * Layer2 always receives OffsetDelta(1.0f, 1.0f, 0.0f, 0L) from here, so a caller cannot supply a
 * transform for a background layer. opacity, currentRenderSize and renderedBitmap are not passed
 * to the Layer2 constructor and exist only as overrides on this class.
 */
class BackgroundLayer2(
    val fillType: FillType?,
    override val layerId: String = UUID.randomUUID().toString(),
    val projectId: String,
    val isSelected: Boolean,

    override var frame: FrameModel,
    override val opacity: Float,

    val imageDrawing: LayerBounds? = null,
    override val drawer: BackgroundDrawableLayer,
    override val layerJson: BackgroundLayerMapper,

    override val blendingMode: BlendMode,
    override var currentRenderSize: Size,
    override var renderedBitmap: ImageBitmap? = null,

    val isControllingInterestArea: Boolean = false
) : Layer2(layerId, projectId, frame, blendingMode = blendingMode,
    drawer = drawer, layerJson = layerJson,
    layerTransform = OffsetDelta(1.0f, 1.0f, 0.0f, 0L)) {

    /**
     * Only the fill, frame, opacity and interest-area flag can be replaced. layerId is reused, so
     * the result stands for the same layer, and drawer, layerJson, imageDrawing and renderedBitmap
     * are handed over as the same references this instance holds.
     */
    fun copy(
        fillType: FillType? = this.fillType,
        frame: FrameModel = this.frame,
        opacity: Float = this.opacity,

        isControllingInterestArea: Boolean = this.isControllingInterestArea
    ) = BackgroundLayer2(
        fillType = fillType,
        layerId = layerId,
        projectId = projectId,
        isSelected = isSelected,
        frame = frame,

        opacity = opacity,
        imageDrawing = imageDrawing,
        drawer = drawer,
        layerJson = layerJson,
        blendingMode = blendingMode,
        currentRenderSize = currentRenderSize,
        renderedBitmap = renderedBitmap,

        isControllingInterestArea = isControllingInterestArea
    )

    // For an image fill, the fill's image layer is copied as well and its crop info is dropped when resetLayer is set.
    fun copyWithFillAdjusted(
        resetLayer: Boolean
    ): BackgroundLayer2 {
        // The smart cast to ImageFill relies on fillType being a read-only property. A null fill
        // or any other fill type falls through to a plain copy with nothing changed.
        return if (fillType is ImageFill) {
            // The new fill is built around fillType.layer.copy() instead of the original layer
            // object. For example, with resetLayer set to true a fill whose cropInfo is X gets
            // null, while with false it keeps X.
            val adjustedFill = fillType.copy(
                layer = fillType.layer.copy(),
                cropInfo = if (resetLayer) null else fillType.cropInfo
            )
            copy(
                fillType = adjustedFill
            )
        } else {
            copy()
        }
    }

    /**
     * Compares every constructor property. opacity goes through compareTo, so NaN matches NaN
     * while 0.0f and -0.0f differ, and that agrees with the Float hash used in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackgroundLayer2) return false

        if (fillType != other.fillType) return false
        if (layerId != other.layerId) return false
        if (projectId != other.projectId) return false
        if (isSelected != other.isSelected) return false
        if (frame != other.frame) return false
        if (opacity.compareTo(other.opacity) != 0) return false
        if (imageDrawing != other.imageDrawing) return false
        if (drawer != other.drawer) return false
        if (layerJson != other.layerJson) return false
        if (blendingMode != other.blendingMode) return false
        if (currentRenderSize != other.currentRenderSize) return false
        if (renderedBitmap != other.renderedBitmap) return false
        if (isControllingInterestArea != other.isControllingInterestArea) return false

        return true
    }

    /**
     * Folds the same properties that equals checks, multiplying by 31 at each step and counting
     * null as 0. For example, a null fillType starts result at 0, so after the next step result is
     * just layerId.hashCode(). frame, currentRenderSize and renderedBitmap are vars, so changing
     * any of them changes the hash; an instance must not be changed while it serves as a hash-set
     * element or map key.
     */
    override fun hashCode(): Int {
        var result = fillType?.hashCode() ?: 0
        result = 31 * result + layerId.hashCode()
        result = 31 * result + projectId.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + frame.hashCode()
        result = 31 * result + opacity.hashCode()
        result = 31 * result + (imageDrawing?.hashCode() ?: 0)
        result = 31 * result + drawer.hashCode()
        result = 31 * result + layerJson.hashCode()
        result = 31 * result + blendingMode.hashCode()
        result = 31 * result + currentRenderSize.hashCode()
        result = 31 * result + (renderedBitmap?.hashCode() ?: 0)
        result = 31 * result + isControllingInterestArea.hashCode()
        return result
    }

    /**
     * The text is labelled Background, not with the class name, and lists every property in
     * constructor order.
     */
    override fun toString(): String {
        return "Background(" +
                "fillType=$fillType, " +
                "layerId=$layerId, " +
                "projectId=$projectId, " +
                "isSelected=$isSelected, " +
                "frame=$frame, " +
                "opacity=$opacity, " +
                "imageDrawing=$imageDrawing, " +
                "drawer=$drawer, " +
                "layerJson=$layerJson, " +
                "blendingMode=$blendingMode, " +
                "currentRenderSize=$currentRenderSize, " +
                "renderedBitmap=$renderedBitmap, " +
                "isControllingInterestArea=$isControllingInterestArea" +
                ")"
    }

}
