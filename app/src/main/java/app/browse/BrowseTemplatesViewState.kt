/*
 * A snapshot of browse screen state: two loading flags, the templates and an error.
 */
package app.browse

internal data class BrowseTemplatesViewState(
    val loading: Boolean,
    val paginationLoading: Boolean,
    val templates: List<Any?>?,
    val error: kotlin.String?,
)
