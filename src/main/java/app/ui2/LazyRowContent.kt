/*
 * Fills a lazy list with two groups of categories: entries 0–1, then one DividerItem, then entries
 * 2–4. Each group gets its own ItemSelector and a RowItemContent tagged 0 or 1.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import app.editor2.EditCategory
import app.projects2.ItemSelector

internal class LazyRowContent(private val rowItems: List<EditCategory>, private val onItemClick: (EditCategory) -> Unit, private val itemEnabled: Boolean) :
    (LazyListScope) -> Unit {
  override fun invoke(po: LazyListScope) {
    // Both subList calls need at least five entries, and a shorter list throws
    // IndexOutOfBoundsException.
    val firstRow = rowItems.subList(0, 2)
    val rowCount = firstRow.size
    val rowKey = ItemSelector(13, firstRow)
    val items = RowItemContent(firstRow, onItemClick, itemEnabled, 0)
    // Passed by position, null fills the key argument, so ItemSelector supplies the content type.
    po.items(rowCount, null, rowKey) { index -> items(this, index) }
    po.item { DividerItem(this) }
    val secondRow = rowItems.subList(2, 5)
    val rowCount2 = secondRow.size
    val rowKey2 = ItemSelector(14, secondRow)
    val items2 = RowItemContent(secondRow, onItemClick, itemEnabled, 1)
    po.items(rowCount2, null, rowKey2) { index -> items2(this, index) }
  }
}
