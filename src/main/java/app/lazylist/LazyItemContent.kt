/*
 * Renders one crop preset option for the given index, marking it selected when it equals selection
 * and passing items[index] to onItemClick when clicked.
 */
package app.lazylist

import androidx.compose.runtime.Composable
import K.c_2
import app.editor2.CropPreset
import app.support2.CropPresetOption

/**
 * Composable content for a single lazy list item.
 */
class LazyItemContent(
    private val selection: CropPreset,
    private val items: List<CropPreset>,
    private val onItemClick: (CropPreset) -> Unit
) {
    @Composable
    operator fun invoke(itemsScope: c_2, index: Int) {
        // Throws if index is outside items.
        val item = items[index]
        CropPresetOption(
            modifier = null,
            isSelected = selection == item,
            onClick = { onItemClick(items[index]) },
            item = item
        )
    }
}
