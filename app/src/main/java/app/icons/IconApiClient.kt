/*
 * Performs HTTP GET calls and wraps their outcome in a Kotlin Result. requestDownloadUrl adds
 * locale headers and an optional uuid header, decodes the body into an ApiResponse, and turns
 * error flags, missing data, HTTP error statuses and IO failures into app exceptions. fetch calls
 * it and keeps only the decoded envelope. sendRequest instead sends a MultipartRequest built with
 * the project secrets and checks the status code itself.
 */
package app.icons

import kotlinx.serialization.builtins.serializer
import app.exception.APIException as ApiException
import app.exception.EmptyDataException
import app.exception.NoInternetConnectionException
import app.exception.ServerException
import app.exception.UnknownException
import app.signing.MultipartRequest
import app.client.modules.HttpClientProvider
import app.secrets.ProjectSecrets
import app.session.LocaleProvider
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.flow.first
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import java.io.IOException

class IconApiClient(
    private val httpClientProvider: HttpClientProvider,
    private val json: Json,
    private val deviceInfoProvider: LocaleProvider,
    private val theNounProjectSecrets: ProjectSecrets,
) {

    /**
     * Reads an error body as an ApiResponse of String and gives an ApiException only when msg is
     * present; a body that fails to parse throws, which callers catch with runCatching.
     */
    suspend fun HttpResponse.parseResponse(): ApiException? {
        val text = body<String>()
        val genericErrorResponse = json.decodeFromString(
            ApiResponse.serializer(String.serializer()),
            text
        )
        return genericErrorResponse.msg?.let(::ApiException)
    }

    suspend fun <T> fetch(
        url: String,
        serializer: KSerializer<ApiResponse<T>>,
        ): Result<ApiResponse<T>> = requestDownloadUrl(url, serializer).map { it.response }

    suspend fun <T> requestDownloadUrl(
        url: String,
        serializer: KSerializer<ApiResponse<T>>,
        ): Result<AppResponse<T>> {
        return try {
            val response = httpClientProvider.get().get(url) {
                // The current language is read once and sent under both language headers.
                val locale = deviceInfoProvider.currentLanguage()
                headers {
                    set("Accept-Language", locale)
                    set("AppLanguage", locale)
                }
                // Waits for the first value of preferencesFlow; when it is null, no uuid header is
                // set.
                deviceInfoProvider.preferencesFlow().first()?.let {
                    headers { set("uuid", it) }
                }
                contentType(ContentType.Application.Json)
            }
            val text = response.body<String>()
            val body = json.decodeFromString(serializer, text)

            // Only an explicit false counts as failure; a failure with no msg becomes
            // UnknownException.
            if (body.success == false)
                return Result.failure(body.msg?.let(::ApiException) ?: UnknownException())

            // A successful envelope with null data is still a failure, so callers of fetch get a
            // non-null data field.
            if (body.data == null)
                return Result.failure(EmptyDataException)

            Result.success(AppResponse(body, text))
        } catch (e: ClientRequestException) {
            // Prefer the server's own error message when the body carries one
            Result.failure(runCatching { e.response.parseResponse() }.getOrNull() ?: e)
        } catch (e: ServerResponseException) {
            // A 5xx response becomes ServerException when its body yields no message.
            Result.failure(runCatching { e.response.parseResponse() }.getOrNull() ?: ServerException)
        } catch (e: IOException) {
            // Every IOException, including a failed read, is reported as no connection.
            Result.failure(NoInternetConnectionException)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun <T> sendRequest(
        url: String,
        map: Map<String, Any?>,
        serializer: KSerializer<T>,
        ): Result<T> = runCatching {
        val request = MultipartRequest(
            client = httpClientProvider.get(),
            deviceInfoProvider = deviceInfoProvider,
            projectSecrets = theNounProjectSecrets,
        )
        val response = request.send(
            method = HttpMethod.Get,
            url = url,
            form = map
        )
        // Any status outside 200..299, for example 404, ends sendRequest with an ApiException
        // carrying the status text; the return leaves runCatching's inline lambda.
        if (response.status.value !in 200..299)
            return Result.failure(ApiException(HttpStatusCode.fromValue(response.status.value).toString()))

        val text = response.body<String>()
        // Decoded with the default Json configuration, not the injected one
        Json.decodeFromString(serializer, text)
    }
}
