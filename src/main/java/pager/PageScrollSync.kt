/*
 * Seeks the pager toward the second-to-last back stack entry by the current offset.
 */
package pager

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

internal class PageScrollSync(
    private val pager: SeekableTransitionState<NavBackStackEntry>,
    private val pagesState: MutableState<List<NavBackStackEntry>>,
    private val offsetProvider: MutableFloatState,
) {

    suspend fun sync() {

        // Needs at least two entries. For [A, B, C] and offset 0.3, the pager seeks 30% toward B,
        // and seekTo accepts only fractions from 0 to 1.
        val currentEntry =
            pagesState.value[pagesState.value.size - 2]

        val offset = offsetProvider.floatValue

        pager.seekTo(
            offset,
            currentEntry
        )
    }
}
