package app.designdata

import com.elvibex.entities.FontsData
import app.icons.ApiResponse
import network.KtorHttpClientService
import network.UrlsProvider

class DesignDataRepository(
    private val ktorHttpClientService: KtorHttpClientService,
    private val urlsProvider: UrlsProvider
) {
    /**
     * The endpoint is fixed here; urlsProvider is not consulted. A failed fetch is rethrown by
     * getOrThrow instead of returned.
     */
    suspend fun fetchDesignData(): ApiResponse<FontsData> {
        val baseUrl = "https://backend.example/api/v2.1/designData"
        return ktorHttpClientService.fetch(
            baseUrl,
            ApiResponse.serializer(FontsData.serializer())
        ).getOrThrow()
    }
}
