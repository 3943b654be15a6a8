/*
 * Pairs a nullable float with a mutable partner and an integer mode, and both equality and the
 * hash code are computed from all three fields.
 */
package app.core

class FloatKeyPair(
    val value: Float?,
    var partner: C_2
) {
    var mode: Int = 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FloatKeyPair) return false
        return other.value!!.equals(value) && other.partner == partner && other.mode == mode
    }

    override fun hashCode(): Int {
        return l_2.b(
            mode,
            value!!.hashCode() * 31,
            31
        ) + partner.hashCode()
    }
}
