package app.continuation

import app.icons.ApiResponse
import app.icons.IconApiClient
import app.icons.PresetUrls
import app.templates.TemplateSource
import com.elvibex.entities.TemplateResponse
import java.net.URLEncoder

class TemplateRemoteSource(
    private val ktorHttpClientService: IconApiClient,
    private val urlsProvider: PresetUrls
) : TemplateSource {

    override suspend fun fetchTemplates(
        page: Int,
        perPage: Int,
        categoryIds: String?,
        query: String?
    ): Result<ApiResponse<TemplateResponse>> {
        // Category ids take precedence: when categoryIds is non-null the query is dropped. A null
        // query with null categoryIds is sent as an empty query; the query text is
        // URL-encoded.
        val q = if (categoryIds == null) "query=${URLEncoder.encode(query.orEmpty(), "UTF-8")}" else "categories_ids[]=$categoryIds"
        val url = "https://api.templates.example/api/v2.2/templates?$q&page=$page&perPage=$perPage"
        return ktorHttpClientService.fetch(url, ApiResponse.serializer(TemplateResponse.serializer()))
    }
}
