/*
 * Moves the pager by offset: positive values seek toward the current target, zero snaps to page,
 * and negative values change nothing.
 */
package pager

import androidx.compose.animation.core.SeekableTransitionState
import androidx.navigation.NavBackStackEntry

internal class PageSnapper(
    private val offset: Float,
    private val pager: SeekableTransitionState<NavBackStackEntry>,
    private val page: NavBackStackEntry,
) {

    suspend fun snap() {

        if (offset > 0f) {
            pager.seekTo(offset, pager.targetState)
        }

        if (offset == 0f) {
            pager.snapTo(page)
        }
    }
}
