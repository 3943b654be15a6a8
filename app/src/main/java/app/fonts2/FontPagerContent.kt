/*
 * Renders one pager page as the FontGroupPage for fonts[page], passing the sample texts, the
 * current selection and the select callback through unchanged.
 */
package app.fonts2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.fonts.ui.FontGroupPage
import font.model.FontGroupModel
import font.model.FontModel

@Composable
internal fun androidx.compose.foundation.pager.PagerScope.FontPagerContent(
    page: Int,
    fonts: List<FontGroupModel>,
    sampleText: String,
    sampleLabel: String,
    selectedFont: FontModel?,
    onFontSelected: (FontModel) -> Unit,
    pagerState: PagerState,
    selectedPage: MutableState<Int>
) {
    val group = fonts[page]
    FontGroupPage(
        group = group,
        sampleText = sampleText,
        sampleLabel = sampleLabel,
        selectedFont = selectedFont,
        onFontSelected = { onFontSelected(it) }
    )

    // Every composed page writes the pager's current page rather than its own number, so a
    // neighbour page composed beside page 2 still stores 2.
    selectedPage.value = pagerState.currentPage
}
