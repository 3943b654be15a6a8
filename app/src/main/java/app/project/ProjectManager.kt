package app.project

/**
 * The projects store as the view models call it: each call answers the project's directory name.
 */
interface ProjectManager {
    suspend fun loadProjectDirs(): Result<String>

    suspend fun importProject(filePath: String): Result<String>
}
