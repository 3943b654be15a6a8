/*
 * Sends an HTTP request through the given Ktor client with each map entry added as a URL query
 * parameter. request passes its map straight to send.
 */
package app.signing

import app.secrets.ProjectSecrets
import app.session.LocaleProvider
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

/**
 * A request to the icon API with its parameters in the query string. The first commit also signs
 * it with projectSecrets (SignContinuation); that part is not written here.
 */
class MultipartRequest(
    val client: HttpClient,
    val deviceInfoProvider: LocaleProvider,
    val projectSecrets: ProjectSecrets,
) {
    suspend fun send(method: HttpMethod, url: String, form: Map<String, Any?>): HttpResponse =
        client.request(url) {
            this.method = method
            // Ktor's parameter skips null values, so a null entry is left out of the query string;
            // any other value is written with toString.
            form.forEach { (name, value) -> parameter(name, value) }
        }

    suspend fun request(method: HttpMethod, url: String, headers: Map<String, String>): HttpResponse =
        send(method, url, headers)
}
