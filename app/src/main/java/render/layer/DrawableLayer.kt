/*
 * Draws a layer's content in the layer's own frame space. withCustomTransform moves the canvas
 * into the frame, scales and rotates it about the frame's centre, and opens an offscreen layer
 * that carries the layer's opacity and blend mode. It then runs the caller's drawing with the draw
 * size set to the frame's size. A DrawableLayer implementation can therefore draw from (0, 0) to
 * the frame's width and height and get the placement and compositing for free.
 */
package render.layer

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Density
import app.layer.Layer2
import app.model.FrameModel

/** Draws one kind of layer on a DrawScope. */
interface DrawableLayer {
    fun draw(drawScope: DrawScope, layer: Layer2, density: Density, enabled: Boolean)
}

/** Compose's blend mode for each of the 16 layer blend modes, in index order. */
private val composeBlendModes = listOf(
    BlendMode.SrcOver, BlendMode.Darken, BlendMode.Multiply, BlendMode.ColorBurn,
    BlendMode.Lighten, BlendMode.Screen, BlendMode.ColorDodge, BlendMode.Overlay,
    BlendMode.Softlight, BlendMode.Hardlight, BlendMode.Difference, BlendMode.Exclusion,
    BlendMode.Hue, BlendMode.Saturation, BlendMode.Color, BlendMode.Luminosity
)

/**
 * Runs [block] in the layer's own space: origin at [frame]'s top-left, size [frame]'s size, scaled
 * and rotated about the frame's centre by the layer's transform, composited with the layer's
 * opacity and blend mode.
 */
fun DrawScope.withCustomTransform(layer: Layer2, frame: FrameModel, enabled: Boolean, block: (DrawScope) -> Unit) {
    val transform = layer.layerTransform
    // Each step applies to what is drawn before the step above it. Content is first moved by the
    // frame's offset, then scaled, then rotated, both about frame.center. The pivot is therefore
    // taken in the outer space, not in the frame's.
    withTransform({
        rotate(transform.rotation, frame.center)
        scale(transform.scaleX, transform.scaleY, frame.center)
        translate(frame.x, frame.y)
    }) {
        val paint = Paint().apply {
            alpha = layer.opacity
            // blendingMode.index picks from composeBlendModes by position, so that list must
            // follow the layer blend modes' index order: index 2 gives Multiply, and an index
            // outside 0 to 15 throws IndexOutOfBoundsException.
            blendMode = composeBlendModes[layer.blendingMode.index]
        }
        // The offscreen layer makes opacity and blend mode act on everything the block draws as
        // one image when restore composites it, not on each shape in turn. The bounds are in the
        // frame's local coordinates, because the translate is already in effect.
        drawContext.canvas.saveLayer(Rect(0f, 0f, frame.width, frame.height), paint)
        val outerSize = drawContext.size
        // The size is swapped so that the block's size reads the frame's size. The outer size is
        // put back before restore, so drawing after this call sees its own size again.
        drawContext.size = frame.size
        block(this)
        drawContext.size = outerSize
        drawContext.canvas.restore()
    }
}
