/*
 * Tap on one project; handleEvent opens it or toggles its selection.
 */
package app.projects3

import app.projects4.ProjectEntity

data class ProjectTapped(val project: ProjectEntity) : ProjectsEvent
