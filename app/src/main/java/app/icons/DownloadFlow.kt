/*
 * Downloads a URL to a local path as a cold Flow of ApiResult states. It emits DownloadStarted
 * first, then Progress percentages, then either SuccessResult with the file path or ErrorResult.
 * Each collection sends a new GET through the repository's HTTP client. The body is read in 1 KB
 * chunks and written to an okio sink rather than buffered whole. IO failures produce an error that
 * includes the no-connection message, and cancellation is rethrown.
 */
package app.icons

import app.exception.NoInternetConnectionException
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer
import java.io.IOException

class DownloadFlow(
    private val repository: ResponseRepository,
    private val url: String,
    private val destination: String
) {
    operator fun invoke(): Flow<ApiResult> {
        return flow {
            emit(DownloadStarted)
            try {
                val client = repository.httpClientProvider.get()
                // the body is read as it comes (execute() without a block reads it all first, so the progress came only at the end)
                client.prepareGet(url).execute { response ->
                if (!response.status.isSuccess()) {
                    emit(ErrorResult("Download failed"))
                    // A non-2xx status ends the download here, with no file opened and no
                    // exception thrown.
                    return@execute
                }
                // The value -1 marks an unknown length and turns off progress reporting below.
                val totalBytes = response.contentLength() ?: -1L
                val channel = response.bodyAsChannel()
                val bytes = ByteArray(1024)
                // The sink creates the file or truncates an existing one at the normalized path.
                val path = destination.toPath(true)
                val sink = FileSystem.SYSTEM.sink(path).buffer()
                var totalBytesRead = 0L
                try {
                    while (!channel.isClosedForRead) {
                        val bytesRead = channel.readAvailable(bytes, 0, bytes.size)
                        if (bytesRead > 0) {
                            totalBytesRead += bytesRead
                            sink.write(bytes, 0, bytesRead)
                            // Progress is only reported when the server sent a content length
                            if (totalBytes != -1L) {
                                // For example, 512 of 2048 bytes gives 25, and because a value is
                                // emitted for every chunk, the same percentage may repeat.
                                emit(Progress((totalBytesRead.toFloat() / totalBytes * 100).toInt()))
                            }
                        }
                    }
                } finally {
                    // These steps run even if reading throws, so bytes already read are written
                    // out and the file is closed.
                    sink.flush()
                    sink.close()
                }
                emit(SuccessResult(path.toString()))
                }
            } catch (err: IOException) {
                err.printStackTrace()
                emit(ErrorResult("${NoInternetConnectionException.message}\n\n${err.message}"))
            } catch (err2: Exception) {
                // Cancellation must propagate rather than be turned into an ErrorResult, so
                // stopping the collector isn't reported as a failed download.
                if (err2 is CancellationException) throw err2
                emit(ErrorResult(err2.message))
            }
        }
    }
}
