/*
 * Sealed base for editor layers whose subclasses supply the abstract properties. copyLayer
 * dispatches duplication by subclass, bounds widens the frame to cover stroke and shadow, and
 * scaledSize packs the frame size after the transform's scale.
 */
package app.layer

import androidx.compose.ui.geometry.Size
import app.common.PackedSizeFactory
import androidx.compose.ui.graphics.ImageBitmap as AndroidImageBitmap
import app.layers.ByteSource
import app.model.BackgroundFillModel
import app.model.FillModel
import app.model.FrameModel
import app.model.OffsetDelta
import app.model.ShadowModel
import app.model.StrokeModel
import effects.shadowBlur
import effects.shadowOffset
import effects.strokeWidth
import render.layer.DrawableLayer as Drawer

sealed class Layer2(
    layerId: String,
    projectId: String,
    frame: FrameModel,
    layerTransform: OffsetDelta,
    drawer: Drawer,
    layerJson: ByteSource,
    blendingMode: BlendMode = NormalBlendMode.INSTANCE,
) {
    companion object {
        /**
         * Width 25 and height 20, packed into one Long by PackedSizeFactory, the same encoding
         * that scaledSize returns.
         */
        val defaultSize: Long = PackedSizeFactory.pack(
                25f,
                20f
            )
    }

    abstract val blendingMode: BlendMode
    abstract var frame: FrameModel
    open val layerTransform: OffsetDelta = layerTransform

    abstract val drawer: Drawer
    abstract val layerId: String
    abstract val layerJson: ByteSource
    abstract val opacity: Float

    open val stroke: StrokeModel? = null
    open val shadowValue: ShadowModel? = null
    open val fillContent: FillModel? = null
    open val backgroundFill: BackgroundFillModel? = null
    abstract var renderedBitmap: AndroidImageBitmap?
    abstract var currentRenderSize: Size

    fun copyLayer(): Layer2 {
        // This when has no else and covers the sealed subclasses, so any new subclass must add its
        // own branch here.
        return when (this) {
            is ImageLayer2 -> {
                copy()
            }

            is TextLayer2 -> {
                // The data-class copy keeps every property, layerId included, so the duplicate
                // shares the original's id.
                copy()
            }

            is BackgroundLayer2 -> {
                this.copyWithFillAdjusted(false)
            }
        }
    }

    // Frame grown on every side by half the stroke width plus the shadow's reach.
    val bounds: FrameModel
        get() {
            val baseHalfDia = this.strokeWidth() / 2
            val shadowOffset = this.shadowOffset()
            // The larger absolute offset component pads both axes, so the padding stays symmetric
            // whichever way the shadow points.
            val diaMax = Math.max(
                Math.abs(shadowOffset.x),
                Math.abs(shadowOffset.y)
            )
            val scaledPadding = this.shadowBlur() + diaMax
            val x = (this.frame.x - baseHalfDia - scaledPadding)
            val y = (this.frame.y - baseHalfDia - scaledPadding)
            // Example: stroke width 4, shadow offset (3, -5) and blur 2 give a half width of 2 and
            // a padding of 7, so x moves left by 9 and width grows by 18.
            return FrameModel(
                x = x,
                y =y,
                width = (frame.width + baseHalfDia * 2 + scaledPadding * 2),
                height = (frame.height + baseHalfDia * 2 + (scaledPadding * 2))
            )
        }
    /**
     * The absolute scale keeps flipped layers, with a negative scaleX or scaleY, at a positive
     * packed size.
     */
    val scaledSize: Long
        get() = PackedSizeFactory.pack(
            (this.frame.width * Math.abs(this.layerTransform.scaleX)),
            (this.frame.height * Math.abs(this.layerTransform.scaleY))
        )
}
