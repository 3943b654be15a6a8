/*
 * Boxes a float as a Dp object for Java callers.
 */
package app.ui.slider

import androidx.compose.ui.unit.Dp

/** Java can't box the value class Dp itself; DragOffsetUpdater keeps Dp values in a MutableState. */
object DpValues {
    @JvmStatic fun box(value: Float): Any = Dp(value)
}
