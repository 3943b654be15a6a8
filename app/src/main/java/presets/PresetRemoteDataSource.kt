/*
 * Forwards each network request to ResponseRepository or IconApiClient along with the serializer
 * for its response type, and returns that call's Result unchanged. downloadManager is public, so
 * PresetRepository also calls its downloadFile directly.
 */
package presets

import app.icons.ApiResponse
import app.icons.AppResponse as ApiResponseWithBody
import app.icons.IconApiClient
import app.icons.ResponseRepository
import com.elvibex.entities.DownloadStickerResponse
import com.elvibex.entities.PresetResponse
import com.elvibex.entities.SearchNounProjectResponse

class PresetRemoteDataSource(
    val downloadManager: ResponseRepository,
    private val ktorHttpClientService: IconApiClient
) {
   suspend fun downloadSticker(
        url: String,
        headers: Map<String, String>
    ):Result<DownloadStickerResponse> {
        return this.downloadManager.fetchBody(
            url = url,
            headers = headers ,
            serializer = DownloadStickerResponse.Companion.serializer()
        )
    }

   /**
    * Unlike the other two methods, the result is an AppResponse that keeps the raw body next to
    * the parsed ApiResponse, and the repository writes that raw body to the cache.
    */
   suspend fun fetchPreset(
        url:String,
    ) : Result<ApiResponseWithBody<PresetResponse>> {
        return this.ktorHttpClientService.requestDownloadUrl(
            url=url,
            serializer = ApiResponse.Companion.serializer(
                PresetResponse.Companion.serializer()
            )
        )
    }

   /**
    * The query argument is sent as the request URL itself, so callers must pass a full URL rather
    * than bare search terms.
    */
   suspend fun searchNounProject(
        query: String,
        headers: Map<String, String>,
    ): Result<SearchNounProjectResponse> {
        return this.ktorHttpClientService.sendRequest(
            url = query,
            map = headers,
            serializer = SearchNounProjectResponse.Companion.serializer()
        )
    }
}
