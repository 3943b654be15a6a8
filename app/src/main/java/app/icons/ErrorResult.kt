/*
 * A failed ApiResult with an optional message, where equality, hash and text form depend on that
 * message alone; a null message hashes to 0 and equals only another null.
 */
package app.icons

public class ErrorResult(
    public val message: String?
) : ApiResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ErrorResult) return false

        val otherResult = other as? ErrorResult ?: return false
        if (this.message != otherResult.message) return false
        return true
    }

    override fun hashCode(): Int {
        return this.message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Error(message=" + this.message + ")"
    }
}
