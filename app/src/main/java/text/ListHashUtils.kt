/*
 * Concatenates any values by their toString with no separator, a null becoming "null"; join and
 * concat give the same result.
 */
package text

/** String building helper of the Java value classes' toString. */
object ListHashUtils {
    @JvmStatic fun join(vararg parts: Any?): String = parts.joinToString("")
    @JvmStatic fun concat(vararg parts: Any?): String = parts.joinToString("")
}
