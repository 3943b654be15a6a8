/*
 * Wraps one string as a ValueBase: getValue returns it unchanged, and equality, hash and text form
 * all rest on that string alone.
 */
package app.layer

class OriginalValue(private val value: String) : ValueBase() {

    override fun getValue(): String {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OriginalValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Original(value=$value)"
    }

}
