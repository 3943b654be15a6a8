package app.projects3

/** What the projects screen shows: loading, the list ([Loaded]) or the failure ([Error]). */
sealed class ProjectsState

/** Before the first list arrives. */
data object ProjectsLoading : ProjectsState()
