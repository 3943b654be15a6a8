/*
 * Turns a layer's shadow and stroke into drawing values, treating an inactive or absent effect as
 * none, and gives a background image's crop.
 */
package effects

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.geometry.Size
import app.layer.Layer2
import app.model.CropInfo2
import app.model.FillType
import fills.fillColor

/** The shadow's blur radius, 0 when the layer has no active shadow. */
fun Layer2.shadowBlur(): Float = activeShadow(this)?.blur ?: 0f

/** The shadow's offset, zero when the layer has no active shadow. */
fun Layer2.shadowOffset(): Offset = activeShadow(this)?.let { Offset(it.offsetX, it.offsetY) } ?: Offset.Zero

/** The stroke's width, 0 when the layer has no active stroke. */
fun Layer2.strokeWidth(): Float = stroke?.takeIf { !it.fill.status.isInactive }?.width ?: 0f

/**
 * Non-extension form of strokeWidth, with the same result.
 */
fun layerStrokeWidth(layer: Layer2): Float = layer.strokeWidth()

/**
 * The layer's drop shadow for drawing, null when it has no active shadow. A blur of 0 is drawn sharp (Android drops a
 * shadow layer of radius 0; Compose's text shadow takes the smallest radius instead, as this does for a photo's).
 */
fun layerShadow(layer: Layer2): Shadow? = activeShadow(layer)?.let {
    // Float.MIN_VALUE is the smallest positive float. A fill with no plain colour gives a
    // transparent shadow.
    Shadow(fillColor(it.fill) ?: Color.Transparent, Offset(it.offsetX, it.offsetY), it.blur.coerceAtLeast(Float.MIN_VALUE))
}

/**
 * Null when the layer has no shadow value or its fill status is inactive; the three shadow helpers
 * share this test.
 */
private fun activeShadow(layer: Layer2) = layer.shadowValue?.takeIf { !it.fill.status.isInactive }

/** The part of a background image shown on a target of [size]: its crop, or the whole image. */
fun cropInfo(background: FillType.ImageFill, size: Size): CropInfo2 =
    background.cropInfo ?: CropInfo2(0f, 0f, 0f, 1f, 1f)
