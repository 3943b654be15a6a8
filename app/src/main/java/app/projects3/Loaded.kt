/*
 * State carrying the project list emitted by the view model's uiState.
 */
package app.projects3

import app.projects4.ProjectEntity

data class Loaded(val projects: List<ProjectEntity>) : ProjectsState()
