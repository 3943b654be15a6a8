/*
 * Measure block that measures the child under loosened constraints, sizes the layout to the
 * incoming maximum width and height, and places the child at the held offset through
 * LayoutOrDragFunction mode 0.
 */
package app.crop.overlay

import layout.Measurable
import layout.MeasureScope
import units.Constraints

internal class LayoutMeasureFunction(
    val offsetX: Float,
    val offsetY: Float
) : Function3<MeasureScope, Measurable, Constraints, Any> {
    override fun invoke(p1: MeasureScope, p2: Measurable, p3: Constraints): Any {
        // The child's constraints are copied with upper bounds of Integer.MAX_VALUE, so the child
        // can measure larger than the layout it sits in.
        val placeable = p2.measure(Constraints.copy(p3.packed, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE, 5));
        val width = Constraints.maxWidth(p3.packed);
        val height = Constraints.maxHeight(p3.packed);
        return p1.layout(width, height, emptyMap(), LayoutOrDragFunction(placeable, p1, offsetX, offsetY, 0));
    }
}
