package app.client.modules

import app.coroutines.ClientJob
import app.coroutines.JobKey
import app.defaultengine.DefaultEngine
import app.httpclient.ClientConfig
import app.httpclient.HttpClient
import app.httpengine.EngineFactory

class HttpClientProvider {
    fun createSession(): HttpClient {
        val engineFactory: EngineFactory = DefaultEngine.factory
        // Clearing engineConfig means the factory below is always called with null.
        val configure: ClientConfig.() -> Unit = { this.engineConfig = null }
        val config = ClientConfig()
        config.configure()
        val engine = engineFactory.create(config.engineConfig)
        val client = HttpClient(engine, config)

        // Close the engine once the client's job has completed
        (client.coroutineContext.get(JobKey)!! as ClientJob).invokeOnCompletion {
            engine.close()
        }
        return client
    }
}
