/*
 * Event that toggles one project in the selection driving the toolbar.
 */
package app.projects3

import app.projects4.ProjectEntity

data class ShowDeletedSelectionToolbar(val project : ProjectEntity) : ProjectsEvent
