/*
 * Error variant of the masks screen state holding a message, where equality, hash code and text
 * form all depend only on that message.
 */
package app.masks.ui

class ErrorState(message: String) : MasksState() {
    val message: String = message

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        return message == other.message
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "Error(message=$message)"
}
