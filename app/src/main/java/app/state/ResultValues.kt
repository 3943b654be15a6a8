/*
 * Unwraps a kotlin.Result passed as Any; any other argument throws ClassCastException.
 */
package app.state

/** Java's view of a boxed kotlin.Result (its value is private to Java): the success value, or the failure's Throwable. */
object ResultValues {
    @JvmStatic
    fun valueOrError(result: Any?): Any? = (result as Result<*>).getOrElse { it }
}
