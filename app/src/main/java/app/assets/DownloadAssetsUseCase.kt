/*
 * Wraps DownloadFlow for a repository, a URL and a destination path, as a flow of ApiResult.
 */
package app.assets

import app.icons.ApiResult
import app.icons.DownloadFlow
import app.icons.ResponseRepository
import kotlinx.coroutines.flow.Flow

/** Downloads a template file to a path, reporting start, progress and the result. */
class DownloadAssetsUseCase(private val repository: ResponseRepository) {
    /**
     * Each call builds a new flow.
     */
    fun download(url: String, destination: String): Flow<ApiResult> = DownloadFlow(repository, url, destination)()
}
