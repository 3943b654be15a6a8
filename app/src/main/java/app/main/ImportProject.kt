/*
 * Event carrying the path of a project file to import.
 */
package app.main

data class ImportProject(val filePath: String) : MainEvent
