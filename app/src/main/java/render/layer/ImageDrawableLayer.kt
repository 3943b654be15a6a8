/*
 * Renders image layers. Any other layer type, or one without a prepared image, draws nothing;
 * otherwise an ImageLayerDrawLambda runs inside withCustomTransform over the layer's bounds.
 */
package render.layer

import render.layer.withCustomTransform
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.round
import app.layer.ImageLayer2
import app.layer.Layer2

/**
 * Draws image layers - layers containing image content with optional filters, masks, and effects.
 */
class ImageDrawableLayer : DrawableLayer {
        init {
        println("ImageDrawableLayer init")
    }
    override fun draw(
        drawScope: DrawScope,
        layer: Layer2,
        density: Density,
        enabled: Boolean
    ) {
        if (layer !is ImageLayer2) return

        val image = layer.preparedImage ?: return

        val frame = layer.frame

        val bounds = layer.bounds

        val path = layer.path

        // The frame's top-left measured from the bounds' top-left and rounded to whole pixels: a
        // frame at (12.6, 5) in bounds at (2, 5) gives (11, 0).
        val offset = (frame.topLeft - layer.bounds.topLeft).round()

        drawScope.withCustomTransform(
            layer,
            bounds,
            enabled,
            ImageLayerDrawLambda(layer, path, this, offset, image, frame)
        )
    }
}
