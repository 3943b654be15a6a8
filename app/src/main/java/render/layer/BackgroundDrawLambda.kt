/*
 * Paints a background layer into a draw scope: a plain fill as a rect over the whole scope, or an
 * image placed by its crop. An image with a rendered bitmap is drawn directly. Otherwise the image
 * layer's drawable draws it, with a frame the size of the scope.
 */
package render.layer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.layer.BackgroundLayer2
import app.model.FillType
import app.model.FrameModel
import effects.cropInfo
import fills.fillColor
import sizes.cropSize
import kotlin.math.roundToInt

/**
 * Kind 0 of the first commit's LayerDrawLambda (src/main/java/render/layer), which stays out of the
 * build until its list kinds' screen classes exist: draws a background's colour, or its image
 * scaled so that the crop fills the target.
 */
class BackgroundDrawLambda(
    val layer: BackgroundLayer2,
    val drawableLayer: BackgroundDrawableLayer,
    val density: Density,
    val enabled: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(draw: DrawScope) {
        // A fill without a plain colour draws transparent, leaving what is below.
        when (val background = layer.fillType) {
            is FillType.BasicFill -> draw.drawRect(fillColor(background.fillModel) ?: Color.Transparent, Offset.Zero)
            is FillType.ImageFill -> {
                val srcSize = draw.drawContext.size
                val info = cropInfo(background, cropSize(srcSize))
                // Suppose the crop values are fractions of the image, say x 0.25 and width 0.5 on
                // a 400 px target. Then scaleX is 800, the whole image's drawn width, and
                // translateX is -200, which puts the crop's left edge at 0.
                val scaleX = srcSize.width / info.width
                val scaleY = srcSize.height / info.height
                val translateX = -info.x * scaleX
                val translateY = -info.y * scaleY
                val imageLayer = background.layer
                val bitmap = imageLayer.renderedBitmap
                if (bitmap != null) {
                    draw.drawImage(
                        bitmap,
                        dstOffset = IntOffset(translateX.toInt(), translateY.toInt()),
                        dstSize = IntSize(scaleX.roundToInt(), scaleY.roundToInt())
                    )
                } else {
                    // the picture covers the background as it is now (a resized canvas, an export's size)
                    drawableLayer.imageDrawableLayer.draw(draw, imageLayer.copy(frame = FrameModel(0f, 0f, srcSize.width, srcSize.height)), density, enabled)
                }
            }
            // No fill draws nothing.
            null -> {}
        }
    }
}
