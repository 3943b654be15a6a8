package app.fonts.work

import android.content.Context
import app.icons.ApiResponse
import app.image.ResourceLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Shared collaborators handed to font loading code as one bundle.
 */
class FontsDependencies(
    val context: Context,
    val resources: ResourceLookup,
    val json: Json
) {
    /** Stores the response as JSON in the app's file cacheKey (FontsCacheLoader reads it back). */
    fun <T> cacheApiResponse(response: ApiResponse<T>, cacheKey: String, dataSerializer: KSerializer<T>) {
        val text = json.encodeToString(ApiResponse.serializer(dataSerializer), response)
        context.openFileOutput(cacheKey, Context.MODE_PRIVATE).use { it.write(text.toByteArray()) }
    }
}
