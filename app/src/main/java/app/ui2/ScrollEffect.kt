/*
 * Jumps the list to its first item when an anchor id is present, and does nothing for null.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollEffect(
    anchorId: String?,
    scroller: LazyListState,
) {
    if (anchorId != null) {
        scroller.scrollToItem(0)
    }
}
