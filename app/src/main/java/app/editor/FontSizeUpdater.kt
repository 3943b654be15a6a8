/*
 * Returns a copy of a text layer with a new font size. The size from the form is the size as shown
 * on the canvas. It is turned back into an unscaled font size using the layer's transform scale.
 */
package app.editor

import app.editor.event.FontSizeChanged
import app.editor.event.TextStyleEvent
import kotlin.math.abs
import app.layer.TextLayer2

class FontSizeUpdater(
    private val owner: EditorViewModel,
    private val fontFamilySource: TextStyleEvent,
    private val layer: TextLayer2
) : suspend () -> TextLayer2 {
    override suspend fun invoke(): TextLayer2 {
        val formFontSize = (fontFamilySource as FontSizeChanged).fontSize
        // The form shows the size as rendered on the canvas, so undo the layer's scale
        val effectiveScale = minOf(
            abs(layer.transform.scaleX),
            abs(layer.transform.scaleY)
        )
        // With fontSizePx 20, scaleX 2 and scaleY -3, the scale is 2, so the current size is 40. A
        // form value of 60 gives a ratio of 1.5 and a new size of 30.
        val currentEffectiveSize = layer.fontSizePx * effectiveScale
        // A negative form value counts as positive. A zero scale or font size makes the divisor 0,
        // which gives Infinity or NaN in float division.
        val ratio = abs(formFontSize) / currentEffectiveSize
        val scaledFontSize = layer.fontSizePx * ratio
        println("scaledFontSize: " + scaledFontSize + " , formFontSize: " + formFontSize)
        return layer.copy(
            fontSizePx = scaledFontSize
        )
    }
}
