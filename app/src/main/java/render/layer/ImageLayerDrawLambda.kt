/*
 * Draws one image layer in three passes, each shifted by offset, the frame's place inside the
 * transformed bounds: a drop shadow cast by the outline path, a stroke along that path, then the
 * image at frame size, tinted when the fill content is active. With a mask bitmap the image is
 * kept only where the mask is drawn, and while the mask is being edited a dimmed copy of the mask
 * goes first and shadow and stroke are left out. Shadow and stroke need a path; the image pass
 * runs every time.
 */
package render.layer

import android.graphics.Paint
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toIntSize
import androidx.compose.ui.unit.toOffset
import androidx.core.graphics.withTranslation
import com.elvibex.entities.ContentFillStatus
import app.model.CropInfo2 as CropInfo
import effects.layerShadow
import effects.layerStrokeWidth
import fills.fillColor
import app.layer.ImageLayer2
import app.layer.Layer2
import app.model.FrameModel
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.Paint as ComposePaint

class ImageLayerDrawLambda(
    val layer: Layer2,
    val path: Path?,
    val drawableLayer: ImageDrawableLayer,
    val offset: IntOffset,
    val image: ImageBitmap,
    val frame: FrameModel
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
            // The cast throws for any other layer type; ImageDrawableLayer only builds this lambda
            // for an ImageLayer2.
            val imageLayer = layer as ImageLayer2

            // Shadow and stroke are skipped while the mask is being edited
            val dropShadow = if (imageLayer.isControllingMask) {
                null
            } else {
                layerShadow(layer)
            }

            // There is no stroke colour when the mask is being edited, when the fill gives no
            // colour, when the width is not above zero, or when the colour is fully transparent.
            val strokeColor = if (imageLayer.isControllingMask) null else fillColor(imageLayer.stroke.fill)?.takeIf { layerStrokeWidth(layer) > 0f && it.alpha > 0f }

            val strokeWidth = layerStrokeWidth(layer)

            val fillContent = imageLayer.fillContent

            // A tint applies only to an ACTIVE fill content; a missing or inactive one leaves the
            // image's colours as they are.
            val tintColor = if (fillContent != null) {
                if (fillContent.status == ContentFillStatus.ACTIVE) fillColor(fillContent) else null
            } else null

            val stroke = imageLayer.stroke

            if (path != null && dropShadow != null) {
                val canvas = drawScope.drawContext.canvas

                val shadowOffset = offset.toOffset()

                val inset = stroke.width
                // The fill colour is transparent, so only the shadow layer shows. Its blur grows
                // by the stroke width so the shadow reaches past the outline: blur 8 with a 4-wide
                // stroke gives 12.
                val paint = Paint().apply {
                    this.setColor(Color.Transparent.toArgb())
                    this.setStyle(Paint.Style.FILL)
                    setShadowLayer(
                        dropShadow.blurRadius + inset,
                        dropShadow.offset.x,
                        dropShadow.offset.y,
                        dropShadow.color.toArgb()
                    )
                }

                // The path is drawn on the framework canvas, moved by the same offset as the image
                // so the shadow sits under it.
                canvas.nativeCanvas.withTranslation(shadowOffset.x, shadowOffset.y) {
                    drawPath(path.asAndroidPath(), paint)
                }
            }

            if (path != null && strokeColor != null) {
                val strokeOffset = offset.toOffset()

                val canvas = drawScope.drawContext.canvas

                val color = stroke.fill

                // alpha is set after color, so the stroke fill's opacity replaces the alpha of
                // strokeColor.
                val paint = ComposePaint().apply {
                    this.color = strokeColor
                    style = PaintingStyle.Stroke
                    this.strokeWidth = strokeWidth
                    asFrameworkPaint().isAntiAlias = true
                    alpha = color.opacity
                }

                paint.strokeCap = StrokeCap.Round
                paint.strokeJoin = StrokeJoin.Round

                drawScope.translate(strokeOffset.x, strokeOffset.y) {
                    canvas.drawPath(path, paint)
                }
            }

            // SrcAtop paints the tint colour only where the image already has pixels, keeping its
            // transparency.
            val tint = if (tintColor != null) ColorFilter.tint(tintColor, BlendMode.SrcAtop) else null

            val maskBitmap = imageLayer.maskBitmap

            if (maskBitmap != null) {
                // Without crop info a default CropInfo is used. The image is scaled so the crop
                // region fills the frame and moved so that region starts at offset: frame width
                // 200 with crop x 0.25 and width 0.5 gives scaleX 400 and translateX -100.
                val info = imageLayer.mask?.cropInfo ?: CropInfo(0f, 0f, 0f, 1f, 1f)

                val scaleX = frame.width / info.width
                val scaleY = frame.height / info.height

                val translateX = -info.x * scaleX
                val translateY = -info.y * scaleY

                val canvas = drawScope.drawContext.canvas

                // saveLayer isolates the SrcIn dimming, so the black lands only on the mask's own
                // pixels and not on the shadow or stroke below; restore then composites it.
                if (imageLayer.isControllingMask) {
                    drawScope.drawContext.canvas.saveLayer(
                        Rect(0f, 0f, drawScope.size.width, drawScope.size.height),
                        ComposePaint()
                    )

                    drawScope.drawImage(
                        maskBitmap,
                        dstOffset = offset,
                        dstSize = frame.size.toIntSize()
                    )

                    // Dims the mask preview
                    drawScope.drawRect(
                        Color.Black.copy(alpha = 0.4f),
                        blendMode = BlendMode.SrcIn
                    )

                    drawScope.drawContext.canvas.restore()
                }

                // A second isolated layer makes the image's SrcIn blend measure against the mask
                // alone; the result is composited over everything drawn before.
                run {
                    drawScope.drawContext.canvas.saveLayer(
                        Rect(0f, 0f, drawScope.size.width, drawScope.size.height),
                        ComposePaint()
                    )

                    drawScope.drawImage(
                        maskBitmap,
                        dstOffset = offset,
                        dstSize = frame.size.toIntSize()
                    )

                    // The image is kept only where the mask was drawn
                    drawScope.drawImage(
                        image,
                        dstOffset = offset + IntOffset(translateX.toInt(), translateY.toInt()),
                        dstSize = IntSize(scaleX.roundToInt(), scaleY.roundToInt()),
                        colorFilter = tint,
                        blendMode = BlendMode.SrcIn
                    )

                    drawScope.drawContext.canvas.restore()
                }
            } else {
                // Without a mask the whole image is stretched to the frame size at offset.
                drawScope.drawImage(
                    image,
                    dstOffset = offset,
                    dstSize = frame.size.toIntSize(),
                    alpha = 1f,
                    style = Fill,
                    colorFilter = tint,
                    blendMode = BlendMode.SrcOver
                )
            }
    }
}
