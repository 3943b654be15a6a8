/*
 * Wraps a thrown failure as the ProjectsState shown when loading fails.
 */
package app.projects3

data class Error(val error: Throwable) : ProjectsState()
