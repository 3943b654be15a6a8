/*
 * Lets a one-argument caller drive a two-argument callback, always passing null as the second
 * argument.
 */
package app.editor

/** Adapts a two-argument callback to one argument; kind 2 (the masks grid's pick) sends the mask with no path yet. */
class CallbackAdapterLambda(val callback: (Any?, Any?) -> Unit, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = callback(value, null)
}
