package app.project

/**
 * The projects as the view models call them: each call answers the project's directory name.
 */
interface ProjectManager {
    /** Makes a new project and answers its directory. */
    suspend fun loadProjectDirs(): Result<String>

    /** Unpacks a project file into a new project and answers its directory. */
    suspend fun importProject(filePath: String): Result<String>
}
