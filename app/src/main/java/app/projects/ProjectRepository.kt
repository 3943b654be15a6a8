/*
 * Creates, imports, saves and deletes projects, each kept both as a DAO row and as a directory
 * whose name is the project id. New projects go through saveProject, which writes the row first,
 * then builds the directory with a Photos folder, cover.png and data.json. importProject writes
 * the row, then unzips an archive into a fresh directory, and removes the row if either step
 * throws.
 */
package app.projects

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import com.elvibex.entities.Project
import app.image.BitmapLoader
import app.image.ResourceLookup.getStringResource
import app.projects4.ProjectDao
import app.projects4.ProjectEntity
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okio.Path.Companion.toPath
import okio.buffer
import app.export.FileStorage
import java.util.UUID

/**
 * Keeps project rows in the DAO and project files under filesDir/elvibex/projects/<dir>, with
 * the directory name serving as the project id.
 */
class ProjectRepository(
    val projectDao: ProjectDao,
    val platformCommons: BitmapLoader,
    val json: Json,
    val filesInteractor: FileStorage
) : ProjectStore {

    override suspend fun createProject(): Result<String> {
        // A random UUID keeps the new directory name from matching an existing project's
        // directory.
        val dir = "proj_" + UUID.randomUUID().toString()
        val name = getStringResource("new_project")
        val entity = ProjectEntity(dir = dir, title = name)
        // With a null project, data.json is written empty and the bundled cover image becomes
        // cover.png.
        return saveProject(null, null, entity)
    }

    override suspend fun deleteProjectDirs(dirs: List<String>) {
        val base = platformCommons.getFilesDirPath() + "/elvibex/projects/"
        // Rows go before files, so if a recursive delete throws, the remaining directories stay on
        // disk with no row.
        projectDao.deleteProjects(dirs)
        dirs.forEach { dir ->
            filesInteractor.deleteRecursively(base + dir)
        }
    }

    override suspend fun importProject(path: String): Result<String> {
        val dir = "proj_" + UUID.randomUUID().toString()
        val name = getStringResource("new_project")
        val entity = ProjectEntity(dir = dir, title = name)
        val result = kotlin.runCatching {
            projectDao.saveProject(entity)
            val projectDir = filesInteractor.createDirectory(platformCommons.getFilesDirPath(), "/elvibex/projects/$dir")
            filesInteractor.unzip(path, projectDir)
            dir
        }
        // The row is removed so that no row names a failed import; the caller still gets the
        // failure in the returned Result.
        result.exceptionOrNull()?.let {
            it.printStackTrace()
            projectDao.deleteProject(entity)
        }
        return result
    }

    suspend fun saveProject(project: Project?, thumbnail: ImageBitmap?, entity: ProjectEntity): Result<String> {
        val path = "/elvibex/projects/${entity.dir}"
        // The return inside onFailure leaves saveProject at once, so no files are written when the
        // row cannot be saved.
        runCatching { projectDao.saveProject(entity) }.onFailure { return Result.failure(it) }

        val content = kotlin.runCatching {
            project?.let { json.encodeToString<Project>(it) } ?: ""
        }.getOrElse { return Result.failure(it) }

        return kotlin.runCatching {
            val projectDir = filesInteractor.createDirectory(platformCommons.getFilesDirPath(), path)
            filesInteractor.createDirectory(projectDir, "Photos")
            // The bundled cover is loaded on every call, even when a thumbnail is given and
            // replaces it.
            val cover = platformCommons.loadResourceBitmap("cover", true)
            filesInteractor.saveImage(
                thumbnail ?: cover,
                projectDir,
                "cover.png"
            )
            val file = (projectDir + "/data.json").toPath()
            // The sink overwrites any existing data.json, so a resave replaces the previous
            // content.
            filesInteractor.fileSystem.sink(file).buffer().use { it.writeUtf8(content) }
            entity.dir
        }
    }

    override suspend fun createProjectWithCover(project: Project, thumbnail: ImageBitmap, dir: String) {
        val name = project.size.title
        val now = System.currentTimeMillis()
        // The stored size comes from the thumbnail, so a 512x384 thumbnail records width 512 and
        // height 384.
        val bitmap = thumbnail.asAndroidBitmap()
        val entity = ProjectEntity(
            dir = dir,
            title = name,
            width = bitmap.width.toLong(),
            height = bitmap.height.toLong(),
            updatedAt = now
        )
        saveProject(project, thumbnail, entity)
    }
}
