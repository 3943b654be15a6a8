/*
 * Event naming a project directory, emitted after a successful load or import.
 */
package app.main

data class ProjectDirLoaded(val dir: String)
