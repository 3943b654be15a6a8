/*
 * Acts as a suspend transform chosen by kind. Kind 0 switches a paywall into its
 * view-configuration flow. Kinds 1 and 2 pass arrays of combined values to target. Other kinds
 * print a throwable and emit target as a fallback style, so what target must be depends on kind.
 */
package app.paywall

import app.combine.StateCombiner
import com.adapty.models.AdaptyPaywall
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import style.ColorStyle

internal class PaywallFlowLambda(
    val target: Any,
    private val kind: Int,
) {
    suspend operator fun invoke(main: FlowCollector<Any?>, a: Any?) {
        when (kind) {
            0 -> {
                val paywall = a as AdaptyPaywall
                // emitAll returns only when the inner flow completes, and the loader's awaitClose
                // delays that until the channel is closed.
                main.emitAll(callbackFlow<Any?> { ViewConfigLoader(paywall).load(this) })
            }
            1 -> {
                // Needs at least three elements, of which only the first three are passed; kind 2
                // needs two.
                @Suppress("UNCHECKED_CAST")
                val values = a as Array<Any?>
                @Suppress("UNCHECKED_CAST")
                val result = (target as suspend (Any?, Any?, Any?) -> Any?).invoke(
                    values[0],
                    values[1],
                    values[2]
                )
                main.emit(result)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val values = a as Array<Any?>
                val result = (target as StateCombiner).invoke(
                    values[0],
                    values[1]
                )
                main.emit(result)
            }
            else -> {
                (a as Throwable).printStackTrace()
                main.emit(target as ColorStyle)
            }
        }
    }
}
