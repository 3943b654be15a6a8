/*
 * Zero-argument function object that returns null on every call.
 */
package app.functions

internal object NullSupplier : () -> Any? {

    override fun invoke() =
        null
}
