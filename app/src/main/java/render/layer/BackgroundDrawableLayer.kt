/*
 * Renders background layers: any other layer type returns at once; otherwise a
 * BackgroundDrawLambda, given this renderer, density and enabled flag, runs inside
 * withCustomTransform over the layer's frame.
 */
package render.layer

import render.layer.withCustomTransform
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import app.layer.BackgroundLayer2
import app.layer.Layer2

class BackgroundDrawableLayer(val imageDrawableLayer: ImageDrawableLayer) : DrawableLayer {

    override fun draw(
        drawScope: DrawScope,
        layer: Layer2,
        density: Density,
        enabled: Boolean
    ) {
        if (layer !is BackgroundLayer2) return

        drawScope.withCustomTransform(
            layer,
            layer.frame,
            enabled,
            BackgroundDrawLambda(layer, this, density, enabled)
        )
    }
}
