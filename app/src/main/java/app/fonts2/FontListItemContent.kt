/*
 * Draws the font at index as a FontListItem, marked selected when its id equals selectedFont's id,
 * so a copy with changed flags still matches; index must lie within fonts.
 */
package app.fonts2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.fonts.ui.FontListItem
import font.model.FontModel

@Composable
internal fun LazyItemScope.FontListItemContent(
    index: Int,
    fonts: List<FontModel>,
    selectedFont: FontModel?,
    text: String,
    onSelect: (FontModel) -> Unit
) {
    val font = fonts[index]
    FontListItem(
        style = font,
        isSelected = selectedFont?.id == font.id,
        text = text,
        onSelect = { onSelect(it) }
    )
}
