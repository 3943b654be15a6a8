/*
 * Fetches a URL and decodes its JSON body with a supplied serializer, or starts a file download as
 * a Flow. Requests are sent through a MultipartRequest built from the HTTP client, the locale
 * provider and the secrets.
 */
package app.icons

import app.client.modules.HttpClientProvider
import app.signing.MultipartRequest
import app.secrets.ProjectSecrets
import app.session.LocaleProvider
import io.ktor.client.call.body
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

public class ResponseRepository(
    public val httpClientProvider: HttpClientProvider,
    public val deviceInfoProvider: LocaleProvider,
    public val theNounProjectSecrets: ProjectSecrets
) {
    public suspend fun <T> fetchBody(
        url: String,
        headers: Map<String, String>,
        serializer: KSerializer<T>
    ): Result<T> {
        // Every failure, whether a thrown exception, a non-2xx status or a JSON decoding error,
        // comes back as Result.failure; runCatching wraps the inner Result, and getOrElse unwraps
        // it.
        return runCatching {
            val client = httpClientProvider.get()
            val request = MultipartRequest(client, deviceInfoProvider, theNounProjectSecrets)
            val response = request.request(HttpMethod.Get, url, headers)
            val statusCode = response.status.value
            // For example, a 404 gives a failure whose message includes the status, and the body
            // is not read.
            if (statusCode !in 200..299) {
                return@runCatching Result.failure<T>(Throwable("HTTP error: ${response.status} - ${response.status.description}"))
            }
            val body: String = response.body()
            Result.success(Json.decodeFromString(serializer, body))
        }.getOrElse { Result.failure(it) }
    }

    /** A file download into downloadDir, as DownloadFlow's states. */
    public fun downloadFile(fileUrl: String, downloadDir: String) = DownloadFlow(this, fileUrl, downloadDir)()
}
