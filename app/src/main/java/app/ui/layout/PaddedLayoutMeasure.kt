/*
 * Measures one child with its minimum width cleared, optionally allowing it more room than the
 * incoming maximum, then sizes itself to that maximum width and the child's height and places the
 * child at the origin.
 */
package app.ui.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class PaddedLayoutMeasure(val addPadding: Boolean) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
    val maxWidth = constraints.maxWidth
    // Measures 16 px wider than the incoming maximum when padding is requested.
    val placeable = measurable.measure(constraints.copy(minWidth = 0, maxWidth = if (addPadding) maxWidth + 16 else maxWidth))
    // The reported width is always the incoming maximum and not the child's measured width, so a
    // wider child draws past this layout's right edge.
    return scope.layout(constraints.maxWidth, placeable.height) {
    placeable.placeRelative(0, 0)
}
}
}
