/*
 * Action value with an optional message and a skippable flag; equality compares both, and the hash
 * is 31 times the message hash (0 when null) plus the flag's hash.
 */
package app.action

class ShowErrorDialog(val message: String?, val skippable: Boolean) : ColorValue2
{
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ShowErrorDialog -> false
        message != other.message -> false
        skippable != other.skippable -> false
        else -> true
    }

    override fun hashCode(): Int = (message?.hashCode() ?: 0) * 31 + skippable.hashCode()

    override fun toString() = "ShowErrorDialog(message=$message, skippable=$skippable)"
}
