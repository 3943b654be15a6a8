/*
 * Draws a text layer in four passes at offset, the frame's place in the transformed bounds: a
 * rounded background box of frame size, a transparent pass that casts only the shadow, the outline
 * stroke, and finally the fill, with a gallery image brush or a plain colour. The text layout is
 * rebuilt from the layer and the loader on every draw.
 */
package render.layer

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.drawText
import app.editor2.AdvancedColor
import app.editor2.EyeDropColor
import app.editor2.AdvancedColor as RgbaColor
import app.editor2.SolidColor
import app.editor2.TransparentColor
import effects.layerShadow
import effects.layerStrokeWidth
import fills.fillColor
import fills.galleryBrush
import app.editor2.GalleryImageItem
import app.layer.Layer2
import app.layer.TextLayer2
import app.model.FrameModel
import utils.layoutText

class TextLayerDrawLambda(
    val layer: Layer2,
    val drawableLayer: TextDrawableLayer,
    val offset: Offset,
    val frame: FrameModel
) : (DrawScope) -> Unit {

    override fun invoke(
        drawScope: DrawScope
    ) {
        // The cast throws for any other layer type; TextDrawableLayer only builds this lambda for
        // a TextLayer2.
        val layout = layoutText(layer as TextLayer2, drawableLayer.platformCommons)

        val dropShadow = layerShadow(layer)
        val strokeWidth = layerStrokeWidth(layer)

        val textLayer = layer as TextLayer2

        run {
            val backgroundFill = textLayer.backgroundFill

            // An inactive background fill draws no box. Otherwise each colour kind draws a rounded
            // rectangle of frame size at offset, with the same corner radius on both axes and the
            // fill's opacity.
            if (!backgroundFill.fill.status.isInactive) {
                val pt = backgroundFill.fill
                val radius = backgroundFill.cornerRadius
                when (val color = pt.color) {
                    is SolidColor -> {
                        // The stored value is taken as the packed bits of a Compose Color.
                        drawScope.drawRoundRect(
                            Color(color.color.toULong()),
                            offset,
                            frame.size,
                            CornerRadius(
                                radius,
                                radius
                            ),
                            alpha = pt.opacity,
                        )
                    }

                    is RgbaColor -> {
                        // The colour is built from channels, and the fill's opacity then scales
                        // the channel alpha.
                        drawScope.drawRoundRect(
                            Color(
                                red = color.red,
                                green = color.green,
                                blue = color.blue,
                                alpha = color.alpha
                            ),
                            offset,
                            frame.size,
                            CornerRadius(
                                radius,
                                radius
                            ),
                            alpha = backgroundFill.fill.opacity
                        )
                    }

                    is EyeDropColor -> {
                        drawScope.drawRoundRect(
                            Color(
                                red = color.red,
                                green = color.green,
                                blue = color.blue,
                                alpha = color.alpha
                            ),
                            offset,
                            frame.size,
                            CornerRadius(
                                radius,
                                radius
                            ),
                            alpha = backgroundFill.fill.opacity
                        )
                    }

                    is AdvancedColor -> TODO()
                    // a gallery image fills the background box with its picture
                    is GalleryImageItem -> galleryBrush(pt, drawableLayer.platformCommons, textLayer.projectId, offset, frame.size)?.let {
                        // When galleryBrush gives no brush, no background box is drawn.
                        drawScope.drawRoundRect(it, offset, frame.size, CornerRadius(radius, radius), alpha = pt.opacity)
                    }
                    is TransparentColor -> {
                        // A transparent box drawn with the default blend leaves the pixels beneath
                        // unchanged.
                        drawScope.drawRoundRect(
                            Color.Transparent,
                            offset,
                            frame.size,
                            CornerRadius(
                                radius,
                                radius
                            ),
                        )
                    }
                }
            }

            val canvasTextStroke = layerStrokeWidth(textLayer)

            // When the stroke has no colour or is off (no width: a hairline) the outline is still drawn, but transparent.
            val col = fillColor(textLayer.stroke.fill)?.takeIf { canvasTextStroke > 0f } ?: Color.Transparent

            // the letters' shadow, under the outline (whose own shadow widens it by the stroke) and the fill
            drawScope.drawText(layout, Color.Transparent, offset, shadow = dropShadow, drawStyle = Fill)

            // The outline is centred on the letters' edges: half of it lies outside the frame, as the layer's bounds allow
            drawScope.drawText(
                layout,
                col,
                offset,
                shadow = dropShadow,
                drawStyle = Stroke(
                    width = canvasTextStroke,
                    cap = StrokeCap.Round,
                    join = StrokeJoin.Round
                )
            )

            // Background, outline and fill all share the same offset, so the passes line up.
            val text = offset

            /** Render a fill **/
            val fillContent = textLayer.fillContent

            // Fill colours other than Solid, Rgba, eyedropped or transparent fall back to black.
            val color = when (val bf = fillContent.color) {
                is SolidColor -> {
                    Color(bf.color.toULong())
                }

                is RgbaColor -> {
                    Color(
                        red = bf.red,
                        green = bf.green,
                        blue = bf.blue,
                        alpha = bf.alpha
                    )
                }

                // an eyedropped colour draws as itself; a gallery image as its picture, below
                is EyeDropColor -> Color(bf.red, bf.green, bf.blue, bf.alpha)
                is TransparentColor -> Color.Transparent

                else -> {
                    null
                }
            }

            // When galleryBrush yields a brush, it wins over the colour chosen above, and
            // return@run skips the plain fill.
            galleryBrush(fillContent, drawableLayer.platformCommons, textLayer.projectId, offset, frame.size)?.let {
                drawScope.drawText(layout, it, text, alpha = fillContent.opacity, drawStyle = Fill)
                return@run
            }
            // With no brush, the chosen colour, or black, fills the glyphs at the fill's opacity.
            drawScope.drawText(
                layout,
                color ?: Color.Black,
                text,
                alpha = fillContent.opacity,
                drawStyle = Fill
            )
        }
    }
}
