/*
 * Provides project storage by delegating to a local data source: creating, importing, deleting and
 * saving projects with a cover pass straight through. observeProjects maps the DAO's project
 * stream so each row's coverUrl points at cover.png in that project's folder under the files
 * directory. loadProject reads the project's data.json and decodes it into a Project, returning
 * the outcome as a Result rather than throwing.
 */
package app.project.repository

import app.exception.JsonDecodingException
import app.project.ProjectManager
import app.projects4.ProjectEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.elvibex.entities.Project
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString

class ProjectRepository(private val localDataSource: app.projects.ProjectRepository) : ProjectManager {

    override suspend fun loadProjectDirs() = localDataSource.createProject()

    override suspend fun importProject(filePath: String) =
        localDataSource.importProject(filePath)

    override fun observeProjects(): Flow<List<ProjectEntity>> {
        // The base path is computed once per observeProjects call and ends with a slash, so a row
        // with dir "Demo" gets <files>/elvibex/projects/Demo/cover.png.
        val base = localDataSource.platformCommons.getFilesDirPath() + "/elvibex/projects/"
        return localDataSource.projectDao.getAllProjects()
            .map { rows -> rows.map { it.copy(coverUrl = base + it.dir + "/cover.png") } }
    }

    override suspend fun delete(dirs: List<String>) = localDataSource.deleteProjectDirs(dirs)

    override suspend fun saveProject(project: Project, cover: androidx.compose.ui.graphics.ImageBitmap, dir: String) =
        localDataSource.createProjectWithCover(project, cover, dir)


    override suspend fun loadProject(projectName: String): Result<Project?> {
        val docsPath = localDataSource.platformCommons.getFilesDirPath()
        // Each project has its own folder under the documents path, e.g. project "Demo" reads
        // <docs>/elvibex/projects/Demo/data.json.
        val data = "$docsPath/elvibex/projects/$projectName/data.json"
        // Read failures and the JsonDecodingException thrown below are captured here and returned
        // as a failed Result.
        return runCatching {
            val jsonData = localDataSource.filesInteractor.openReadAndClose(data)
            // The first decode only checks the content; the returned project comes from the second one.
            jsonData.ifEmpty { null }?.let {
                try {
                    localDataSource.json.decodeFromString<Project>(it)
                } catch (e: SerializationException) {
                    println("SerializationException +${e.printStackTrace()}")
                    throw JsonDecodingException(e.message.toString())
                }
            }
            // This block's value becomes the Result, so an empty file yields success(null) instead
            // of a decoding error.
            jsonData.ifEmpty { null }?.let {
                try {
                    localDataSource.json.decodeFromString<Project>(it)
                } catch (e: SerializationException) {
                    println("SerializationException +${e.printStackTrace()}")
                    throw JsonDecodingException(e.message.toString())
                }
            }
        }
    }

}
