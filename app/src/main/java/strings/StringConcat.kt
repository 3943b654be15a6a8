/*
 * Starts a StringBuilder with three strings appended in order; a null string is appended as the
 * text "null".
 */
package strings

/** The start of a value class' toString: a builder holding the three parts. */
object StringConcat {
    @JvmStatic fun start(a: String?, b: String?, c: String?): StringBuilder = StringBuilder().append(a).append(b).append(c)
}
