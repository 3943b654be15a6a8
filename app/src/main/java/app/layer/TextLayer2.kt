/*
 * A text layer that holds its text, font, font size, optional line spacing and content inset
 * beside the shared layer state. Only id, project, frame, transform, drawer and encoder go to the
 * Layer2 constructor, and the other shared values come from the overriding properties.
 */
package app.layer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap as AndroidImageBitmap
import app.layers.TextLayerEncoder
import app.model.BackgroundFillModel
import app.model.FillModel
import app.model.FrameModel
import app.model.LayerBounds
import app.model.OffsetDelta
import app.model.ShadowModel
import app.model.StrokeModel
import app.model.TextModel
import font.model.FontModel
import java.util.UUID
import render.layer.TextDrawableLayer

/**
 * layerId defaults to a fresh random UUID on each construction. The var properties still count in
 * equals and hashCode, so changing them changes equality.
 */
data class TextLayer2(
    override val layerId: String = UUID.randomUUID().toString(),
    val projectId: String,
    val isSelected: Boolean,
    override var stroke: StrokeModel,
    override var frame: FrameModel,
    override val opacity: Float,
    val imageDrawing: LayerBounds?=null,
    override val drawer: TextDrawableLayer,
    override val layerJson: TextLayerEncoder,
    override val layerTransform: OffsetDelta,
    override val backgroundFill: BackgroundFillModel,
    override val shadowValue: ShadowModel,
    override val fillContent: FillModel,
    override val blendingMode: BlendMode,
    override var renderedBitmap: AndroidImageBitmap? = null,
    var text:TextModel,
    var fontSizePx:Float,
    var lineSpacingPx:Float? = null,
    val font: FontModel,
    val contentInset: Size,
    override var currentRenderSize: Size
):Layer2(
    layerId=layerId,
    projectId=projectId,
    frame=frame,
    layerTransform=layerTransform,
    drawer=drawer,
    layerJson=layerJson
)
