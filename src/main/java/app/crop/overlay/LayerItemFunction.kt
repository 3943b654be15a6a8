/*
 * One-argument callback whose mode picks between setting a graphics layer's compositing strategy
 * and building a lazy list item from the held integer.
 */
package app.crop.overlay

import colors.ColorConverter
import graphics.GraphicsLayerImpl
import graphics.LayerModes
import graphics.LayerScope
import lazylist.LazyListItem
import lazylist.LazyListScope

// mode 0: layer compositing setup, otherwise: list item carrying a color
internal class LayerItemFunction(
    val value: Int,
    val mode: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val scope = p1 as LayerScope
                // Strategy 1 is chosen only when LayerModes.isSame matches value against 3; every
                // other value gets strategy 2.
                val strategy = if (LayerModes.isSame(value, 3)) 1 else 2
                (scope as GraphicsLayerImpl).setCompositingMode(strategy)
                return Unit
            }
            else -> {
                // The scope is cast only as a type check; the returned item depends on value
                // alone, converted to a color.
                p1 as LazyListScope
                val i = value
                return LazyListItem(ColorConverter.toColor(i))
            }
        }
    }
}
