package app.projects3

/** What the projects screen asks of its view model (handled in handleEvent). */
sealed interface ProjectsEvent

/** Deletes the selected projects (the dialog's confirm). */
data object DeleteSelectedTapped : ProjectsEvent

/** Dismisses the delete dialog and clears the selection. */
data object ActionLambda : ProjectsEvent

/** Shows the delete dialog. */
data object ShowDialog : ProjectsEvent

/** Opens the editor on a new, blank project. */
data object OpenNewProjectTapped : ProjectsEvent

/** Navigates to [route]. */
data class NavigateEvent(val route: String) : ProjectsEvent
