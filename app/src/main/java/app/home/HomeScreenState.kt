/*
 * Whole home screen state: the template content, the current search text and a refreshing flag.
 */
package app.home

import app.templates.TemplatesState

data class HomeScreenState(
    val templatesState: TemplatesState,
    val searchQuery: String?,
    val isRefreshing: Boolean = false,
)
