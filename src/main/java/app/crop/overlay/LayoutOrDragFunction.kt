/*
 * One-argument callback whose mode picks between placing a measured child at a fixed offset and
 * turning a drag delta into a TransFormChanged event. The held subject and target change meaning
 * with mode: a Placeable and MeasureScope for placement, an OffsetDelta and an event callback for
 * drags.
 */
package app.crop.overlay

import app.layer.Direction
import app.layer.Start
import app.layer.Top
import deltas.OffsetDelta
import app.editor.event.TransFormChanged
import layout.MeasureScope
import layout.Placeable
import layout.PlacementScope
import packing.OffsetFactory

// mode 0: places the measured content, otherwise: reports a drag in the given direction
internal class LayoutOrDragFunction(
    val subject: Any?,
    val target: Any?,
    val firstValue: Float,
    val secondValue: Float,
    val mode: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val scope = p1 as PlacementScope
                val measureScope = target as MeasureScope
                // Both float offsets are rounded to whole pixels by the measure scope before
                // placement.
                val x = measureScope.roundToPx(firstValue)
                val y = measureScope.roundToPx(secondValue)
                scope.place(subject as Placeable, x, y)
                return Unit
            }
            else -> {
                // Start flips the horizontal delta and Top flips the vertical one; a delta (5, 3)
                // from Start becomes (-5, 3), and from any other direction besides Top it stays
                // (5, 3).
                val r = p1 as Direction;
                val left = r == Start;
                val delta = subject as OffsetDelta;
                // firstValue and secondValue are forwarded unchanged alongside the signed offset.
                val offset = OffsetFactory.offset(
                    if (left) -delta.dx else delta.dx,
                    if (r == Top) -delta.dy else delta.dy
                );
                (target as Function1<Any?, Any?>).invoke(TransFormChanged(firstValue, secondValue, offset));
                return Unit
            }
        }
    }
}
