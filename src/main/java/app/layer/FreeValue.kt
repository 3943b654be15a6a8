/*
 * Wraps a single String as a ValueBase value.
 */
package app.layer

data class FreeValue(override val value: String):
    ValueBase()
