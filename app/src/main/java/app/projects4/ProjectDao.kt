/*
 * Wraps the project queries: it reads every project as a Flow that emits a fresh list whenever the
 * query reports a change, and it deletes and saves projects. Every write is keyed by the directory
 * string, not the numeric id.
 */
package app.projects4

import app.db.queries.ProjectQueries
import app.image.BitmapLoader
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class ProjectDao(
    private val queries: ProjectQueries,
    private val platformCommons: BitmapLoader
) {
    fun getAllProjects(): Flow<List<ProjectEntity>> {
        // The mapping lambda turns each row into a ProjectEntity. coverUrl is not among the
        // columns, so it keeps its null default. mapToList re-runs the query on
        // Dispatchers.Default each time it is notified.
        return queries.getAllProjects { id, dir, title, width, height, templateId, createdAt, updatedAt ->
            ProjectEntity(id, dir, title, width, height, templateId, createdAt, updatedAt)
        }.asFlow().mapToList(Dispatchers.Default)
    }

    fun deleteProjects(dirs: List<String>) {
        queries.deleteProjects(dirs)
    }

    fun deleteProject(project: ProjectEntity) {
        queries.deleteProject(project.dir)
    }

    fun saveProject(project: ProjectEntity) {
        // 1. Check if project exists
        val existingId = queries.doesProjectExist(project.dir).executeAsOneOrNull()

        // A new row is inserted only when the existence check returns false. Otherwise the row
        // with this dir gets the new updatedAt, width and height, and its title is left unchanged.
        if (existingId == false) {
            // 2. Insert new record
            queries.insertProject(
                dir = project.dir,
                title = project.title,
                updatedAt = project.updatedAt,
                width = project.width,
                height = project.height
            )
        } else {
            // 3. Update existing record linked to the directory
            queries.updateProjectStats(
                updatedAt = project.updatedAt,
                width = project.width,
                height = project.height,
                dir = project.dir
            )
        }
    }
}
