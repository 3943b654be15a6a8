/*
 * Base class for drawable content. draw first reconciles the requested alpha and color filter. A
 * subclass that accepts them in onSetAlpha or onSetColorFilter applies them itself. Otherwise the
 * painter keeps a lazily created paint and sets usesLayer, so the content is drawn inside a saved
 * layer. Draw then forwards layout direction changes, insets the canvas to the requested size,
 * draws only for positive alpha and size, and undoes the inset.
 */
package app.painter

import drawscope.DrawScope
import geometry.DimensionUtils
import graphics.ColorUtils
import graphics.PaintWrapper
import graphics.ScreenScope
import nodes.NodeDrawScope
import packing.PackedSizeFactory
import rects.RectBuilder
import transform.InsetTransform
import unit.LayoutDirection

abstract class Painter {
    /**
     * alpha, colorFilter and layoutDirection hold the last values seen by draw, so each hook runs
     * only when its value changes.
     */
    var alpha: Float = 1.0f
    var colorFilter: ScreenScope? = null
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    abstract val intrinsicSize: Long
    var paint: PaintWrapper? = null
    /**
     * Set true when the base class itself applies alpha or filter through paint, which makes draw
     * wrap onDraw in saveLayer.
     */
    var usesLayer = false

    abstract fun DrawScope.onDraw()

    open fun onSetAlpha(alpha: Float): Boolean = false

    open fun onSetColorFilter(colorFilter: ScreenScope?): Boolean = false

    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {}

    fun draw(
        drawScope: DrawScope,
        size: Long,
        alpha: Float,
        colorFilter: ScreenScope?
    ) {
        if (this.alpha != alpha) {
            if (!onSetAlpha(alpha)) {
                // At full opacity no layer is needed, so an existing paint is reset and no new one
                // is created.
                if (alpha == 1.0f) {
                    this.paint?.setAlpha(alpha)
                    usesLayer = false
                } else {
                    (this.paint ?: ColorUtils.newPaint().also { this.paint = it }).setAlpha(alpha)
                    usesLayer = true
                }
            }
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            if (!onSetColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    this.paint?.setColorFilter(null)
                    usesLayer = false
                } else {
                    (this.paint ?: ColorUtils.newPaint().also { this.paint = it }).setColorFilter(colorFilter)
                    usesLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
        val nodeScope = drawScope as NodeDrawScope
        val layoutDirection = nodeScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }
        val canvasScope = nodeScope.canvasDrawScope
        // With a 300 x 200 canvas and a size of 100 x 50, dx is 200 and dy is 150, so the right
        // and bottom insets leave onDraw a 100 x 50 area at the top left.
        val dx = DimensionUtils.width(canvasScope.size()) - DimensionUtils.width(size)
        val dy = DimensionUtils.height(canvasScope.size()) - DimensionUtils.height(size)
        (canvasScope.drawContext.transform as InsetTransform).inset(0.0f, 0.0f, dx, dy)
        // The finally block negates the same insets, so the transform is restored even when onDraw
        // throws.
        try {
            // Zero or negative alpha, or a size with zero width or height, skips drawing but still
            // runs the inset undo.
            if (alpha > 0.0f) {
                if (DimensionUtils.width(size) > 0.0f && DimensionUtils.height(size) > 0.0f) {
                    if (usesLayer) {
                        val layerBounds = RectBuilder.fromOffsetSize(
                            0L,
                            PackedSizeFactory.packSize(DimensionUtils.width(size), DimensionUtils.height(size))
                        )
                        val canvas = canvasScope.drawContext.canvas()
                        val layerPaint = this.paint ?: ColorUtils.newPaint().also { this.paint = it }
                        try {
                            // The layer is composited with layerPaint when it is restored,
                            // applying alpha and filter to all drawn content; restore sits in
                            // finally to keep saves and restores paired.
                            canvas.saveLayer(layerBounds, layerPaint)
                            drawScope.onDraw()
                        } finally {
                            canvas.restore()
                        }
                    } else {
                        drawScope.onDraw()
                    }
                }
            }
        } finally {
            (canvasScope.drawContext.transform as InsetTransform).inset(-0.0f, -0.0f, -dx, -dy)
        }
    }
}
