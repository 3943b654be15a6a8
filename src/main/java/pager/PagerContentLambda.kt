/*
 * Implements a two-argument function whose behavior and field types depend on kind. It snaps a
 * seekable pager, computes row slots for a horizontal lazy grid, or hosts layout content under a
 * composer. The three fields are cast per kind, so each kind must be built with matching values.
 */
package pager

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.navigation.NavBackStackEntry
import content.LayoutContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.LayoutHost
import layout.LayoutHostPolicy
import layout.LayoutHostState

// kind 0: snaps the pager on a progress update, kind 1: measures grid rows, other kinds: hosts the layout content
internal class PagerContentLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override operator fun invoke(a: Any?, b: Any?): Any? {
        return when (kind) {
            0 -> {
                val floatValue = (a as Number).toFloat()
                val page = third as NavBackStackEntry
                @Suppress("UNCHECKED_CAST")
                val pager = second as SeekableTransitionState<NavBackStackEntry>
                (first as CoroutineScope).launch {
                    // Snapping suspends, so it runs in the given scope, and this call returns Unit
                    // at once without waiting.
                    PageSnapper(floatValue, pager, page).snap()
                }
                Unit
            }
            1 -> {
                val density = a as Density
                val constraints = b as Constraints
                // An unbounded height cannot be split into rows, so it is rejected.
                if (constraints.maxHeight == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyHorizontalGrid's height should be bound by parent.")
                }
                val contentPadding = first as PaddingValues
                val verticalPadding = contentPadding.calculateTopPadding() + contentPadding.calculateBottomPadding()
                val gridHeight = constraints.maxHeight - with(density) { verticalPadding.roundToPx() }
                val arrangement = third as Arrangement.Vertical
                val spacing = with(density) { arrangement.spacing.roundToPx() }
                // Example with density 2, 8.dp top and bottom padding, spacedBy(8.dp),
                // GridCells.Fixed(2) and a 1000 px height. gridHeight is 1000 - 32 = 968, spacing
                // is 16, each row is (968 - 16) / 2 = 476 px, and the positions are 0 and 492.
                val sizes = with(second as GridCells) {
                    density.calculateCrossAxisCellSizes(gridHeight, spacing)
                }.toIntArray()
                val positions = IntArray(sizes.size)
                with(arrangement) { density.arrange(gridHeight, sizes, positions) }
                LazyGridSlots(sizes, positions)
            }
            else -> {
                val composer = a as Composer
                // When the low two change bits equal 2 and the composer is skipping, the group is
                // skipped and the previously composed content is kept.
                if (((b as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    LayoutHost(
                        first as LayoutHostState,
                        second as LayoutHostPolicy,
                        third as LayoutContent,
                        composer,
                        0,
                    )
                }
                Unit
            }
        }
    }
}
