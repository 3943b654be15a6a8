/*
 * Runs a search for each value searchQuery emits, for as long as collection lasts.
 */
package app.browse

internal suspend fun BrowseTemplatesViewModel.observeState() {

    searchQuery.collect { searchQuery ->
        search(searchQuery)
    }

}
