/*
 * Event carrying new search text, which the view model only stores.
 */
package app.home

data class SearchChanged(val searchQuery: String) : HomeEvent {
    override fun toString(): String = "Search(searchQuery=$searchQuery)"
}
