/*
 * Runs a page flow while tracking a forward page transition. With more than one page, it resets
 * the scroll offset, prepares the last and previous entries, collects the flow, then clears
 * loading and finishes the transition on the saved last entry.
 */
package pager

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

internal class PageCollector(
    private val pageHandler: PageHandler,
    private val pagesState: MutableState<List<NavBackStackEntry>>,
    private val scrollOffset: MutableFloatState,
    private val loadingState: MutableState<Boolean>,
) {

    suspend fun collect(flow: Flow<*>) {

        var pendingItem: NavBackStackEntry? = null

        // For pages [A, B], B is saved as pending and prepared before A; a single page skips all
        // transition work.
        if (pagesState.value.size > 1) {
            scrollOffset.floatValue = 0f

            val newItem = pagesState.value.last()
            pendingItem = newItem

            pageHandler.prepareTransition(newItem)
            pageHandler.prepareTransition(pagesState.value[pagesState.value.size - 2])
        }

        try {

            // Collection suspends here until the flow completes; only then is the transition
            // finished.
            flow.collect(EditCategory(pagesState, loadingState, scrollOffset, 0))

            if (pagesState.value.size > 1) {
                loadingState.value = false
                pageHandler.finishTransition(pendingItem!!, isPop = false)
            }

        } catch (e: CancellationException) {
            // A cancelled collection only resets the flag; the exception is not rethrown
            if (pagesState.value.size > 1) {
                loadingState.value = false
            }
        }
    }
}
