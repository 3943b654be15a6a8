/*
 * Fills a lazy grid in this order. First comes one cell per composable in items, each told whether
 * its index equals gridState's value. Then comes a divider spanning all columnCount columns and
 * one MaskItemContent cell per key. Only with exactly two columns does a trailing spacer cell
 * follow.
 */
package app.ui.layout

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.masks.ui.MaskItemContent

class LazyGridContent(
    val columnCount: Int,
    val gridState: MutableState<Int>,
    val items: List<@Composable (Boolean) -> Unit>,
    val itemKeys: List<Any>,
    val itemFactory: (Any) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
    val gridState = gridState
    val itemFactory = itemFactory
    val columnCount = columnCount
    val pro2Items = items
    items.forEachIndexed { index, content ->
    scope.item {
    // The state is read inside the cell, so a value of 2 marks only the third item and a change
    // recomposes the affected cells.
    content(gridState.value == index)
}
}
// Spanning columnCount cells forces the divider onto its own full row.
scope.item(span = { GridItemSpan(columnCount) }) {
    DividerOrSpacer.DIVIDER.Content()
}
scope.items(itemKeys) { key ->
    MaskItemContent(gridState, itemFactory, columnCount, key, pro2Items)
}
    if (columnCount == 2) {
    scope.item {
        DividerOrSpacer.SPACER.Content()
    }
}
}
}
