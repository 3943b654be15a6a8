package app.lazylist

import app.ui.compose.PressActionBlock
import app.ui.compose.PressStateSetter
import G.l1_2
import K0.H_2
import androidx.compose.runtime.MutableState

/**
 * Pointer-input block that reports presses through [scrollState] and calls [block] on tap.
 */
class LaunchCollector(
    private val scrollState: MutableState,
    private val block: () -> Unit
) {
    suspend operator fun invoke(scope: H_2) {
        // Pointer-input call with both null options; the setter records press state in scrollState
        // and the action block runs block.
        l1_2.e(
            scope,
            null,
            null,
            PressStateSetter(1, null, scrollState),
            PressActionBlock(1, block)
        )
    }
}
