/*
 * Animates the pager to a given page; run() suspends until the scroll animation ends.
 */
package app.fonts2

import androidx.compose.foundation.pager.PagerState

class ScrollToPageAction(private val pagerState: PagerState, private val page: Int) {
    suspend fun run() {
        pagerState.animateScrollToPage(page)
    }
}
