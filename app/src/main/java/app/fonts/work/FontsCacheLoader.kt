package app.fonts.work

import app.icons.ApiResponse
import com.elvibex.entities.FontsData
import kotlinx.coroutines.CoroutineScope

class FontsCacheLoader(private val dependencies: FontsDependencies) {

    /**
     * The scope parameter is not used here.
     */
    suspend fun load(scope: CoroutineScope) : ApiResponse<FontsData> {
        // Prefer the locally stored copy; fall back to the bundled raw resource if reading or parsing fails
        val internalData = runCatching {
            val text = dependencies.context.openFileInput("fonts_api").use { String(it.readBytes()) }
            dependencies.json.decodeFromString(ApiResponse.serializer(FontsData.serializer()), text)
        }

        // Parse failure of the bundled resource is not caught and propagates to the caller.
        return if (internalData.isSuccess) internalData.getOrThrow()
            else dependencies.json.decodeFromString(ApiResponse.serializer(FontsData.serializer()), dependencies.resources.getString("fonts_api"))
    }
}
