/*
 * Declares where projects are kept, each named by its directory. Creation and import report that
 * name through Result, so failures reach the caller instead of throwing.
 */
package app.projects

import androidx.compose.ui.graphics.ImageBitmap
import com.elvibex.entities.Project

/** Where projects are kept: rows and their folders, each named by its directory. */
interface ProjectStore {
    suspend fun createProject(): Result<String>

    suspend fun deleteProjectDirs(dirs: List<String>)

    suspend fun importProject(path: String): Result<String>

    suspend fun createProjectWithCover(project: Project, thumbnail: ImageBitmap, dir: String)
}
