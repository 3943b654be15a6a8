/*
 * Renders one category as a UiUtils.SelectionToggle whose delay is staggered by group and
 * position. Both branches read rowItems[current] and wrap onItemClick in a remembered lambda.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.editor2.EditCategory
import app.support2.UiUtils

internal class RowItemContent(private val rowItems: List<EditCategory>, private val onItemClick: (EditCategory) -> Unit, private val itemEnabled: Boolean, private val index: Int) {
  @Composable
  operator fun invoke(
      po: LazyItemScope,
      current: Int,
  ) {
    when (index) {
      0 -> {
        val item = rowItems[current]
        // The first group uses positions 0 and 1, which give 40 and 80 ms.
        val delay = (current + 1) * 40L
        // The lambda is rebuilt only when the callback or the item changes.
        val click = remember(onItemClick, item) { { onItemClick(item) } }
        UiUtils.SelectionToggle(
          icon = item.icon,
          label = item.title,
          onClick = click,
          delayMs = delay,
          showRule = itemEnabled,
          forceOff = false,
        )
      }
      else -> {
        val item2 = rowItems[current]
        // The offset of three continues the stagger, so positions 0 to 2 give 120, 160 and 200 ms.
        val delay2 = (current + 3) * 40L
        val click2 = remember(item2, onItemClick) { { onItemClick(item2) } }
        UiUtils.SelectionToggle(
          icon = item2.icon,
          label = item2.title,
          onClick = click2,
          delayMs = delay2,
          showRule = itemEnabled,
          forceOff = false,
        )
      }
    }
  }
}
