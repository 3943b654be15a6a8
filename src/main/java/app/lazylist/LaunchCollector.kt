package app.lazylist

import app.ui.compose.PressActionBlock
import app.ui.compose.PressStateSetter
import G.l1_2
import K0.H_2
import f0.f0_2

/**
 * Pointer-input block that reports presses through [scrollState] and calls [block] on tap.
 */
class LaunchCollector(
    private val scrollState: f0_2,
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
