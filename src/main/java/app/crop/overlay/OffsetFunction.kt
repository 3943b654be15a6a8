/*
 * Converts the padding to pixels with the given density and moves the packed position up and left
 * by half of it, truncating each coordinate to an integer.
 */
package app.crop.overlay

import androidx.compose.ui.geometry.Offset
import app.uuid.IntOffsetUtils
import androidx.compose.ui.unit.Density
import units.IntOffset

// Centers a square of the given size on the position
internal class OffsetFunction(
    val blockPadding: Float,
    val untransformedPos: Long
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        // If toPx yields 40 and the position is (100.7, 50), the result is (100 - 20, 50 - 20) =
        // (80, 30); the fraction is dropped before subtracting.
        return IntOffset(IntOffsetUtils.pack((Offset.x(untransformedPos).toInt() - (density.toPx(blockPadding) / 2).toInt()),
            Offset.y(untransformedPos).toInt() - (density.toPx(blockPadding) / 2).toInt()))
    }
}
