/*
 * Lists the user actions that the handle extension dispatches, each carrying only the data its
 * branch reads.
 */
package app.browse

import app.template.Template

sealed class Action {
    data object NavigateBack: Action()
    data class BrowseTemplates(
        val categoryId: String?,
        val query: String?
    ): Action()
    data class OnTemplateClicked(val template: Template): Action()
    data class OnSearchQueryChanged(val searchQuery: String?): Action()
}
