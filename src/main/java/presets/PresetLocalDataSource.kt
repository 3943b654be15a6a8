package presets

import app.fetch.FileStore
import app.icons.ApiResponse
import app.resources.PathResolver
import app.session.StoragePaths
import app.uuid.IntOffsetUtils
import com.elvibex.entities.PresetResponse
import kotlinx.serialization.json.Json

class PresetLocalDataSource(
    private val cacheDirProvider: StoragePaths,
    private val json:Json
) {

    /**
     * Missing cache, data that cannot be decoded, and null data all come back as a failure instead
     * of being thrown.
     */
    suspend fun loadPreset(
        url: String,
    ): Result<PresetResponse> = runCatching {
        buildPresetDownload(
            url =url,
        ).load()
            ?.let { body ->
                json.decodeFromString<ApiResponse<PresetResponse>>(body).data!!
            }
            ?: throw Exception("Preset cache not found")
    }

    fun buildPresetDownload(
        url: String,
    ): FileStore {
        // The cache name uses only the first path segment of the URL, so URLs sharing that segment
        // share one cache file.
        val fileName = "preset-" +
                IntOffsetUtils
                    .parseUrl(url)
                    .pathSegments.first()
        // The pieces are joined as plain strings, which gives files path, "/", name, then ".json".
        val path = PathResolver.get(listOf(
            cacheDirProvider.filesPaths, "/" ,
            fileName,".json"
        ).joinToString(""))
        val tempPath = PathResolver.get(listOf(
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
