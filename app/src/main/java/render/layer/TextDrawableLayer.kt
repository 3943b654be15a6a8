/*
 * Renders text layers: any other layer type returns at once; otherwise a TextLayerDrawLambda runs
 * inside withCustomTransform over the layer's bounds. The BitmapLoader is held for that lambda,
 * which reads it through drawableLayer.
 */
package render.layer

import render.layer.withCustomTransform
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import app.layer.Layer2
import app.layer.TextLayer2
import app.image.BitmapLoader

/**
 * Draws text layers - text content with fonts, colors, backgrounds, and effects.
 */
class TextDrawableLayer(
    val platformCommons: BitmapLoader
) : DrawableLayer {
    override fun draw(
        drawScope: DrawScope,
        layer: Layer2,
        density: Density,
        enabled: Boolean
    ) {
        if (layer !is TextLayer2) return

        val bounds = layer.bounds
        val frame = layer.frame

        // Unlike the image offset, this one is not rounded: a frame at (30, 20) in bounds at (20,
        // 20) gives (10, 0).
        val offset = frame.topLeft - bounds.topLeft

        drawScope.withCustomTransform(
            layer,
            bounds,
            enabled,
            TextLayerDrawLambda(
                layer,
                this,
                offset,
                frame
            )
        )
    }
}
