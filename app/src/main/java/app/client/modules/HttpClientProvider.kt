/*
 * Builds one shared Ktor HttpClient on an OkHttp engine, created lazily on the first get() and
 * reused afterwards; createSession applies clientSetup to a fresh config, builds the engine from
 * it, wraps both in the client and closes the engine when the client's job completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.client.modules

import kotlinx.coroutines.Job
import kotlinx.coroutines.Job as JobKey
import io.ktor.client.engine.okhttp.OkHttp as DefaultEngine
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.HttpClientConfig as ClientConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineFactory as EngineFactory

class HttpClientProvider {
    private val session by lazy { createSession() }
    fun get(): HttpClient = session

    /**
     * Each direct call builds a separate client and engine, outside the shared session.
     */
    fun createSession(): HttpClient {
        val engineFactory: EngineFactory<OkHttpConfig> = DefaultEngine
        // The client's plugins and the engine's OkHttp options are set by clientSetup (ClientSetup.kt).
        val configure: ClientConfig<OkHttpConfig>.() -> Unit = { clientSetup(this) }
        val config = ClientConfig<OkHttpConfig>()
        config.configure()
        // This must follow configure(), or engine options set by clientSetup would be missing.
        val engine = engineFactory.create(config.engineConfig)
        val client = HttpClient(engine, config, true)

        // Close the engine once the client's job has completed
        (client.coroutineContext.get(JobKey)!! as Job).invokeOnCompletion {
            engine.close()
        }
        return client
    }
}
