/*
 * Compares and prints DpSize values that travel packed into a Long.
 */
package unit

import app.model.SizeBits

/** What the Java events call on Compose's DpSize, for a DpSize packed into a Long. */
object DimensionUtils {
    /**
     * Compares the raw packed bits, so two sizes are equal exactly when every one of the 64 bits
     * matches.
     */
    @JvmStatic fun areEqual(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun asString(packed: Long): String = "${SizeBits.e(packed)}.dp x ${SizeBits.b(packed)}.dp"
}
