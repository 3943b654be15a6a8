/*
 * Implements a three-argument function whose behaviour depends on variant. Variant 0 is a
 * composable modifier body: it remembers an interaction source and a click wrapper around the
 * captured onClick, then passes both with the modifier to a_2.d. Every other variant hands tab
 * positions, the composer and the captured TabState to TabIndicators.indicator.
 */
package app.coroutine

import androidx.compose.ui.Modifier
import interaction.InteractionSourceImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import tabs.TabIndicators
import tabstate.TabState

/**
 * captured is read as a () -> Unit when variant is 0 and as a nullable TabState otherwise, so a
 * mismatched pair fails with ClassCastException.
 */
class ComposeLambda(
    val variant: Int,
    val captured: Any?
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val impl = composer as ComposerImpl
                // Each startGroup is closed by an end(false) in reverse order: the inner groups
                // close at 30 and 40 and this outer one at 50, keeping the composer's group
                // nesting balanced.
                impl.startGroup(1793105529)
                impl.startGroup(-898044240)
                var remembered = impl.rememberedValue()
                val empty = Composer.Empty
                // Composer.Empty marks a slot with nothing stored yet, so the source is created on
                // first composition and the same instance comes back on later recompositions.
                if (remembered === empty) {
                    remembered = InteractionSourceImpl()
                    impl.updateRememberedValue(remembered)
                }
                val interactionSource = remembered as InteractionSourceImpl
                impl.end(false)
                impl.startGroup(-898042162)
                val onClick = captured as () -> Unit
                val changed = impl.changed(onClick)
                var clickHandler = impl.rememberedValue()
                // The wrapper is rebuilt when the captured onClick differs from the last one seen,
                // so the remembered handler never calls an outdated lambda.
                if (changed || clickHandler === empty) {
                    clickHandler = UnitInvoker(0, onClick)
                    impl.updateRememberedValue(clickHandler)
                }
                val function = clickHandler as () -> Unit
                impl.end(false)
                val result = androidx.compose.foundation.a_2.d(
                    modifier,
                    interactionSource,
                    null,
                    false,
                    null,
                    function,
                    28
                )
                impl.end(false)
                return result
            }
            else -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val state = captured as TabState?
                TabIndicators.indicator(tabPositions, state!!, composer, changed and 0xe)
                return Unit
            }
        }
    }
}
