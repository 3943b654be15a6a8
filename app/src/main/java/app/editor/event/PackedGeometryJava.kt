/*
 * Gives Java callers static helpers, named like Compose's Size and Offset, that work on Longs.
 * Equality compares the packed bits, and asString formats them.
 */
package app.editor.event

import app.model.SizeBits

/** What the Java events call on Compose's Size, for a Size packed into a Long. */
object Size {
    @JvmStatic fun areEqual(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun asString(packed: Long): String = SizeBits.h(packed)
}

/** What the Java events call on Compose's Offset, for an Offset packed into a Long. */
object Offset {
    @JvmStatic fun areEqual(a: Long, b: Long): Boolean = a == b
    /**
     * SizeBits.e and SizeBits.b supply the x and y; Compose's Offset toString does the formatting.
     */
    @JvmStatic fun asString(packed: Long): String =
        androidx.compose.ui.geometry.Offset(SizeBits.e(packed), SizeBits.b(packed)).toString()
}
