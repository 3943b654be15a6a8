package app.main

/** What the main screen asks of its view model. */
sealed interface MainEvent

/** Loads the stored projects' directories. */
data object LoadProjects : MainEvent
