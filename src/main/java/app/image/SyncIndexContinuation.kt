package app.image

/**
 * Runs one scroll for the tab index that kind 0 has already validated.
 */
class SyncIndexContinuation(
    val state: SyncIndexState,
) {
    /** Scrolls the grid to the item mapped to the selected tab, animated or not. */
    suspend fun syncIndex() {
        val selectedTabIndex = state.selectedIndex
        val internalIndex = state.indices
        val pagerState = state.pager

        // Both paths scroll to the mapped item with offset 0; animate only chooses between the
        // animated scroll and an immediate jump.
        if (state.animate) {
            val targetPage = internalIndex[selectedTabIndex]
            pagerState.animateScrollToItem(targetPage, 0)
        } else {
            val targetPage = internalIndex[selectedTabIndex]
            pagerState.scrollToItem(targetPage, 0)
        }
    }

}
