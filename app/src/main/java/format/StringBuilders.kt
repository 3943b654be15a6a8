/*
 * Given "Foo(a=1, b=", true and ")", it returns "Foo(a=1, b=true)".
 */
package format

/** The end of a value class' toString: the last value and the closing text. */
object StringBuilders {
    @JvmStatic fun finish(builder: StringBuilder, value: Boolean, end: String): String = builder.append(value).append(end).toString()
}
