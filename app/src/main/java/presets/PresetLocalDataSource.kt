/*
 * Caches preset pages as JSON files under the app's files path, naming each file after the URL's
 * last path segment. buildPresetDownload works out the destination and temp paths and wraps them
 * in a FileStore. loadPreset reads that store's body and decodes it as an ApiResponse holding a
 * PresetResponse.
 */
package presets

import app.fetch.FileStore
import app.icons.ApiResponse
import kotlinx.io.files.Path
import app.storage.StoragePaths
import io.ktor.http.Url
import com.elvibex.entities.PresetResponse
import kotlinx.serialization.json.Json

class PresetLocalDataSource(
    private val cacheDirProvider: StoragePaths,
    private val json:Json
) {

    suspend fun loadPreset(
        url: String,
    ): Result<PresetResponse> = runCatching {
        buildPresetDownload(
            url =url,
        ).load()
            ?.let { body ->
                json.decodeFromString(ApiResponse.serializer(PresetResponse.serializer()), body).data!!
            }
            ?: throw Exception("Preset cache not found")
    }

    fun buildPresetDownload(
        url: String,
    ): FileStore {
        // The cache name uses the last path segment of the URL (the page's id), one file a page.
        val fileName = "preset-" +
                Url(url)
                    .pathSegments.last()
        // Example: filesPaths "/x" and a URL ending in "/abc" give "/x/preset-abc.json", with temp
        // path "/x/preset-abc.json.temp".
        val path = Path(listOf(
            cacheDirProvider.filesPaths, "/" ,
            fileName,".json"
        ).joinToString(""))
        val tempPath = Path(listOf(
            path.toString(),".temp"
        ).joinToString(""))
        return FileStore(
            settings = PresetFileSettings(
                destPath = path,
                tempPath = tempPath,
                json = json
            )
        )
    }
}
