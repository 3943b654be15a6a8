package app.model

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import app.editor2.ColorValue2
import com.elvibex.entities.ContentFillStatus

/** A layer's frame on the canvas, in pixels. Written from its callers (Layer2, decoders, LayerOps). */
data class FrameModel(val x: Float, val y: Float, val width: Float, val height: Float) {
    val topLeft: Offset get() = Offset(x, y)
    val position: Offset get() = center
    val size: Size get() = Size(width, height)
    val rect: Rect get() = Rect(x, y, x + width, y + height)
    val center: Offset get() = rect.center
    val bottomRight: Offset get() = rect.bottomRight
}

/** A colour, its opacity and whether it is on. */
data class FillModel(val color: ColorValue2, val opacity: Float, val status: ContentFillStatus) {
    val type: ContentFillStatus get() = status
}

data class StrokeModel(val fill: FillModel, val width: Float) {
    val depth: Float get() = width
}

data class ShadowModel(val fill: FillModel, val blur: Float, val offsetX: Float, val offsetY: Float) {
    val depth: Float get() = blur
}

/** A text layer's background: its fill and corner radius. */
data class BackgroundFillModel(val fill: FillModel, val cornerRadius: Float = 0f)

/** A layer's transform: scale, rotation in degrees and the pivot (fractions of the frame). */
data class OffsetDelta(val scaleX: Float, val scaleY: Float, val rotation: Float, val origin: Offset) {
    companion object {
        operator fun invoke(scaleX: Float, scaleY: Float, rotation: Float, origin: Long) =
            OffsetDelta(scaleX, scaleY, rotation, Offset(Float.fromBits((origin ushr 32).toInt()), Float.fromBits(origin.toInt())))
    }
    val x: Float get() = scaleX
    val y: Float get() = scaleY
}

/** The source image's size and the size it is shown at. */
data class LayerBounds(val topleftOffset: IntOffset, val infinityOffset: IntOffset)

/** A crop or mask region in fractions of the image, with its rotation. */
data class CropInfo2(val rotation: Float, val x: Float, val y: Float, val width: Float, val height: Float) {
    val left: Float get() = x
    val top: Float get() = y
    val right: Float get() = x + width
    val bottom: Float get() = y + height
}

data class Filter2(val section: String, val filterName: String, val intensity: Float, val isPremium: Boolean) {
    val key: String get() = filterName
    val name: String get() = section
    // the mapper writes it as the stored filter's premium flag
    val enabled: Boolean get() = isPremium
}

enum class MaskType { FILE, POLYGON, DOUBLE_COLOR }

data class AssetPath(val id: String, val categoryID: String) {
    val folder: String get() = categoryID
    val fileName: String get() = id
}

/** An image layer's mask: its region, kind, asset and alpha. */
data class MaskModel(val cropInfo: CropInfo2, val type: MaskType, val assetPath: AssetPath?, val alpha: Float)

/** A background's fill: a colour or an image layer. */
sealed class FillType {
    data class BasicFill(val fillModel: FillModel?) : FillType()

    data class ImageFill(val layer: app.layer.ImageLayer2, val cropInfo: CropInfo2?, val fillModel: FillModel? = null) : FillType()
}

/** A text layer's text and alignment. */
data class TextModel(val text: String, val alignment: com.elvibex.entities.TextAlignment = com.elvibex.entities.TextAlignment.Left)
