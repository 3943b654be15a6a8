package app.project

import app.projects4.ProjectEntity
import com.elvibex.entities.Project
import kotlinx.coroutines.flow.Flow

/**
 * The projects as the view models call them: each call answers the project's directory name.
 */
interface ProjectManager {
    /** Makes a new project and answers its directory. */
    suspend fun loadProjectDirs(): Result<String>

    /** Unpacks a project file into a new project and answers its directory. */
    suspend fun importProject(filePath: String): Result<String>

    /** The stored projects, newest first, each with its cover's path; follows every change. */
    fun observeProjects(): Flow<List<ProjectEntity>>

    /** The project stored in the directory's data.json; an empty file answers null. */
    suspend fun loadProject(projectName: String): Result<Project?>

    /** Deletes the projects' rows and folders. */
    suspend fun delete(dirs: List<String>)
    /** Writes the project's data.json and cover into its directory and updates its row. */
    suspend fun saveProject(project: Project, cover: androidx.compose.ui.graphics.ImageBitmap, dir: String)
}
