/*
 * A close callback that does nothing, whatever its kind.
 */
package common

/** Block run when a callback flow closes; kind 24 has nothing to release. */
class CloseHandler(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
