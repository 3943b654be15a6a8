/*
 * Configures the Ktor OkHttp client. It logs headers, decodes JSON leniently, does not follow
 * redirects, and adds an interceptor that can override the base URL. A validator throws for failed
 * JSON requests.
 */
package app.client.modules

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.ANDROID
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

/**
 * The client's configuration, as the client branches of ClientSetupBlock (still outside the build,
 * since its other branches are Koin modules of areas not built yet) give it: 0-3 Logging and
 * ContentNegotiation, 26 the OkHttp builder, 29 the response validator.
 */
internal fun clientSetup(config: HttpClientConfig<OkHttpConfig>) {
    config.install(Logging) {
        logger = Logger.ANDROID
        // HEADERS logs request and response lines and their headers, but not bodies.
        level = LogLevel.HEADERS
    }
    config.install(ContentNegotiation) {
        // ignoreUnknownKeys lets a response carry fields the models lack without failing the
        // decode.
        json(Json { ignoreUnknownKeys = true })
    }
    config.engine {
        config {
            // 3xx responses come back as they are instead of being followed.
            followRedirects(false)
            followSslRedirects(false)
            retryOnConnectionFailure(true)
            // As an application interceptor, it rewrites the URL before OkHttp connects.
            addInterceptor(BaseUrlSetting)
        }
    }
    // With expectSuccess off, Ktor raises nothing for non-2xx statuses; only the validator below
    // throws.
    config.expectSuccess = false
    config.HttpResponseValidator {
        // The validator's body is not in the first commit; the API client catches
        // ClientRequestException (4xx) and ServerResponseException (5xx), so these are thrown for its
        // JSON requests; downloads and the icon API's calls check the status themselves.
        validateResponse { response ->
            if (response.call.request.contentType()?.match(ContentType.Application.Json) != true) return@validateResponse
            // For example, a 404 throws ClientRequestException and a 503 throws
            // ServerResponseException, each carrying the body text. 2xx and 3xx statuses pass.
            when (response.status.value) {
                in 400..499 -> throw ClientRequestException(response, response.bodyAsText())
                in 500..599 -> throw ServerResponseException(response, response.bodyAsText())
            }
        }
    }
}

/**
 * The setting that points the code's base URLs at another server: when the system property
 * `api.base.url` holds a URL (e.g. http://127.0.0.1:8080), every request goes to its scheme, host
 * and port, path and query unchanged. Unset, the code's own URLs are used.
 */
object BaseUrlSetting : Interceptor {
    const val PROPERTY = "api.base.url"

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        // When the property is unset or blank, the request proceeds unchanged. A value that is not
        // a URL makes toHttpUrl throw IllegalArgumentException.
        val base = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.toHttpUrl()
            ?: return chain.proceed(request)
        // For example, with the property set to an http URL on port 8080, an https request on port
        // 443 leaves as http on port 8080. Its path and query stay the same.
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
