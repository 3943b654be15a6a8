/*
 * Joins the local preset cache with the remote sources for presets, stickers and search. The
 * preset flow first reads the cache for a URL, then fetches the same URL remotely. It saves the
 * raw response body through the FileStore built for that URL, so the next cache read finds it.
 * Sticker download, file download and search go straight to the remote side.
 */
package presets

import app.exception.EmptyDataException
import com.elvibex.entities.DownloadStickerResponse
import com.elvibex.entities.PresetResponse
import com.elvibex.entities.SearchNounProjectResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PresetRepository(
    private val localDataSource:PresetLocalDataSource,
    private val remoteDataSource:PresetRemoteDataSource
) {

    /**
     * Goes past the remote data source to its downloadManager; the return type is whatever
     * ResponseRepository.downloadFile returns.
     */
    fun downloadFile(fileUrl:String,downloadDir:String) =
        remoteDataSource
            .downloadManager
            .downloadFile(
                fileUrl = fileUrl,
                downloadDir=downloadDir,
            )

    suspend fun fetchDownloadSticker(
        url: String,
        headers: Map<String, String>
    ):Result<DownloadStickerResponse> {
        return remoteDataSource.downloadSticker(
            url = url,
            headers = headers,
        )
    }

    /**
     * Emits the cached preset first when one is available, then the remote
     * result; a successful remote body is written back to the cache.
     */
    fun fetchPresetFlow(
        url: String,
    ) :Flow<Result<PresetResponse>> = flow {
        val localPreset = localDataSource.loadPreset(
            url = url
        )
        // A cache miss or decode failure is dropped without an emission, so collectors get either
        // one value (remote only) or two (cache, then remote).
        if (localPreset.isSuccess) {
            emit(localPreset)
        }
        val result = remoteDataSource.fetchPreset(
            url=url,
        ).fold(
            onSuccess = { appResponse->
                runCatching {
                    // A success with null data becomes a failed Result and nothing is saved, so
                    // the cache is written only when data is present.
                    val presetResponse =
                        appResponse.response.data
                            ?:throw EmptyDataException
                    // This call sits inside runCatching, so an exception from save also turns the
                    // result into a failure even though the fetch succeeded.
                    localDataSource.buildPresetDownload(
                        url = url,
                    ).save(appResponse.body)
                    presetResponse
                }
            },
            onFailure = { Result.failure(it) }
        )
        emit(result)
    }

    suspend fun searchNounProject(
        query: String,
        headers: Map<String, String>,
    ): Result<SearchNounProjectResponse> {
        return remoteDataSource.searchNounProject(
            query = query,headers = headers
        )
    }

    /** The preset page at [url]: the cached copy first when there is one, then the server's (fetchPresetFlow). */
    fun fetch(url: String): Flow<Result<PresetResponse>> = fetchPresetFlow(url)
}
