/*
 * Fetches the design data from a fixed endpoint through the injected HTTP client. It decodes the
 * body as an ApiResponse wrapping FontsData and rethrows any failure carried by the fetch result
 * instead of returning it.
 */
package app.designdata

import com.elvibex.entities.FontsData
import app.icons.ApiResponse
import app.icons.IconApiClient as KtorHttpClientService
import app.icons.PresetUrls as UrlsProvider

class DesignDataRepository(
    private val ktorHttpClientService: KtorHttpClientService,
    private val urlsProvider: UrlsProvider
) {
    suspend fun fetchDesignData(): ApiResponse<FontsData> {
        val baseUrl = "https://backend.example/api/v2.1/designData"
        return ktorHttpClientService.fetch(
            baseUrl,
            ApiResponse.serializer(FontsData.serializer())
        ).getOrThrow()
    }
}
