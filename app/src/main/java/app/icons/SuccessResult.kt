/*
 * A finished download's ApiResult that holds the saved file path; equality, hash and text form all
 * depend only on that path, which is never null.
 */
package app.icons

public class SuccessResult(
    public val filePath: String
) : ApiResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SuccessResult) return false

        val otherResult = other as? SuccessResult ?: return false
        if (this.filePath != otherResult.filePath) return false
        return true
    }

    override fun hashCode(): Int {
        return this.filePath.hashCode()
    }

    override fun toString(): String {
        return "Success(filePath=" + this.filePath + ")"
    }
}
