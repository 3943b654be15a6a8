/*
 * Stores the raw bits of two floats in one Long, the first in the high half, and unpacks them into
 * a DpSize or an Offset.
 */
package app.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** Packs a width and height into one Long, as Compose's Size does, and reads them back. */
object PackedSizeFactory {
    /**
     * The mask keeps a negative height's sign bits out of the width's half. For example, pack(1f,
     * 2f) is 0x3F80000040000000.
     */
    fun pack(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)

    fun first(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    /**
     * toInt keeps only the low 32 bits.
     */
    fun second(packed: Long): Float = Float.fromBits(packed.toInt())

    /** A packed size in dp (the events' container and export sizes). */
    fun dpSize(packed: Long): DpSize = DpSize(first(packed).dp, second(packed).dp)

    /** A packed x and y (the events' tap and nudge offsets). */
    fun offset(packed: Long): Offset = Offset(first(packed), second(packed))
}
