/*
 * Helpers that replace the browse view state and start a new search with fresh paging.
 */
package app.browse

import com.elvibex.entities.PageInfo
import kotlinx.coroutines.flow.update

/** Replaces the view state with what [block] makes of it. */
internal fun BrowseTemplatesViewModel.render(block: (BrowseTemplatesViewState) -> BrowseTemplatesViewState) =
    viewState.update(block)

/**
 * Starts a new search (the first commit's search collector): paging and the list are reset for
 * every query; only queries of two or more characters are fetched.
 */
internal suspend fun BrowseTemplatesViewModel.search(query: String) {
    pageInfo = PageInfo.initial()
    // Setting templates to null clears the grid, and with no error nothing is drawn.
    render { it.copy(loading = false, error = null, templates = null) }
    // For example, "a" leaves the list empty, while "ab" fetches the first page.
    if (query.length >= 2) {
        pageInfo.paginate { nxt -> paginate(nxt, null, query, initialScale) }
    }
}
