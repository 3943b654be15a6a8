/*
 * Drives the app's network layer, IconApiClient, ResponseRepository and the preset, template and
 * design data sources built on them, against StubServer over real HTTP. Before each test the
 * server is started, BaseUrlSetting's property points at it and the resource content provider is
 * started. One HttpClientProvider and client are then shared by every call in the test. The tests
 * cover a cached preset flow, paged template search, font data, a file download, and how error
 * answers reach the caller as failed Results. fetchOnce briefly points the base URL at a one-shot
 * socket to send malformed answers.
 */
package app.network

import android.app.Application
import app.client.modules.BaseUrlSetting
import app.client.modules.HttpClientProvider
import app.continuation.TemplateRemoteSource
import app.designdata.DesignDataRepository
import app.exception.APIException
import app.exception.ServerException
import io.ktor.client.plugins.ClientRequestException
import app.icons.ApiResponse
import app.icons.IconApiClient
import app.icons.PresetUrls
import app.icons.ResponseRepository
import app.icons.SuccessResult
import app.secrets.ProjectSecrets
import app.session.LocaleProvider
import app.storage.StoragePaths
import com.elvibex.entities.AssetsData
import com.elvibex.entities.GridPresetType
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import presets.PresetLocalDataSource
import presets.PresetRemoteDataSource
import presets.PresetRepository
import stubs.StubServer
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import javax.imageio.ImageIO

/** The app's HTTP client code against the stand-in API server (stubs/), its base URL set by BaseUrlSetting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * ignoreUnknownKeys lets the server's JSON carry fields the entity classes do not declare
     * without failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private lateinit var provider: HttpClientProvider
    private lateinit var client: IconApiClient

    @Before fun pointTheClientAtTheStandIn() {
        StubServer.start()
        System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl())
        // Only the provider's start matters, so its client is closed at once.
        app.contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        provider = HttpClientProvider()
        client = IconApiClient(provider, json, LocaleProvider(app), ProjectSecrets())
    }

    /**
     * A new repository per call, but each one uses StoragePaths(app), so a later repository reads
     * the cache file an earlier one wrote.
     */
    private fun presetRepository() = PresetRepository(
        PresetLocalDataSource(StoragePaths(app), json),
        PresetRemoteDataSource(ResponseRepository(provider, LocaleProvider(app), ProjectSecrets()), client))

    @Test fun presetPageIsFetchedThenServedFromTheFileCacheFirst() = runBlocking {
        val url = PresetUrls.presetUrl("sale")
        // toList() collects the whole flow, so every emission, cached or remote, is counted.
        val first = presetRepository().fetchPresetFlow(url).toList()
        // nothing cached yet: only the remote page
        assertEquals(1, first.size)
        val page = first.single().getOrThrow()
        assertEquals("sale", page.meta?.preset?.id)
        // The page has one content block holding one item, a grid preset with three items.
        assertEquals(3, (page.content.single().items!!.single() as GridPresetType).items.size)
        // the raw body was written to the cache, which is emitted before the remote page
        val second = presetRepository().fetchPresetFlow(url).toList()
        // The cached copy and the remote page decode to equal pages, cached first.
        assertEquals(listOf(page, page), second.map { it.getOrThrow() })
    }

    @Test fun templatesAreSearchedByQueryOrCategoryAndPaged() = runBlocking {
        val source = TemplateRemoteSource(client, PresetUrls())
        // Three results at two per page give ceil(3 / 2) = 2 pages, and page 2 holds only the
        // third result, t5.
        val page2 = source.fetchTemplates(page = 2, perPage = 2, categoryIds = null, query = "sale").getOrThrow().data!!
        assertEquals(3, page2.total)
        assertEquals(2, page2.totalPages)
        assertEquals(listOf("t5"), page2.templates!!.map { it.id })
        // a category wins over the query
        val travel = source.fetchTemplates(page = 1, perPage = 20, categoryIds = "3", query = "sale").getOrThrow().data!!
        assertEquals(listOf("t6", "t7"), travel.templates!!.map { it.id })
    }

    @Test fun fontsDesignDataIsFetched() = runBlocking {
        // fonts.fonts is the list of font groups; each group nests subGroups, which hold the
        // fonts.
        val fonts = DesignDataRepository(client, PresetUrls()).fetchDesignData().data!!.fonts.fonts
        assertEquals(listOf("Sans", "Serif", "Mono"), fonts.map { it.title })
        // Font URLs come back absolute, on the server's base URL.
        assertTrue(fonts[0].subGroups[0].fonts[0].url.startsWith(StubServer.baseUrl() + "/files/fonts/"))
    }

    @Test fun masksCatalogueIsFetchedAndAMaskImageDownloaded() = runBlocking {
        // fetch decodes the body with the given serializer into ApiResponse, whose data holds the
        // AssetsData.
        val assets = client.fetch("https://api.example/api/v2.2/assets", ApiResponse.serializer(AssetsData.serializer())).getOrThrow().data!!
        assertEquals(listOf("basic", "fancy"), assets.masks.data.map { it.id })
        val circle = assets.masks.data[0].assets[0].file.orgFileUrl!!
        val target = File(app.cacheDir, "circle.png").path
        // downloadFile emits states while it works; the last one must be a SuccessResult holding
        // the target path.
        val states = ResponseRepository(provider, LocaleProvider(app), ProjectSecrets()).downloadFile(circle, target).toList()
        assertEquals(SuccessResult(target), states.last())
        // Decoding the written file as an image with its expected width shows the bytes arrived
        // whole, not just that a file was created.
        assertEquals(64, ImageIO.read(File(target)).width)
    }

    @Test fun failingResponsesReachTheCallerAsTheClientsErrors() = runBlocking {
        // 404 with the server's msg: the validator's ClientRequestException, turned into the msg's APIException
        val missing = client.fetch(PresetUrls.presetUrl("nope"), ApiResponse.serializer(AssetsData.serializer()))
        assertEquals(APIException("Preset not found"), missing.exceptionOrNull())
        // 500: ServerResponseException, likewise carrying the server's msg
        val broken = TemplateRemoteSource(client, PresetUrls()).fetchTemplates(1, 0, null, null).exceptionOrNull()
        assertTrue(broken is APIException && broken.exceptionMessage.startsWith("Server error: java.lang.ArithmeticException"))
        // a 200 whose body is not JSON: the decoding error itself
        val notJson = client.fetch(StubServer.baseUrl() + "/files/img/t1.png", ApiResponse.serializer(AssetsData.serializer()))
        assertTrue(notJson.exceptionOrNull() is SerializationException)
        // an error whose body is no JSON (a proxy's page, an empty 404): the client's own errors, not a throw
        assertEquals(ServerException, fetchOnce("502 Bad Gateway", "<html>down</html>").exceptionOrNull())
        // An empty 404 gives no message to take, so the validator's ClientRequestException comes
        // back unchanged.
        assertTrue(fetchOnce("404 Not Found", "").exceptionOrNull() is ClientRequestException)
    }

    /** One answer from a one-shot loopback server, fetched as the home page is. */
    private suspend fun fetchOnce(status: String, body: String): Result<*> {
        // Port 0 lets the system pick a free port, the backlog of 1 fits the single connection,
        // and the 10 s accept timeout ends the thread if no request arrives.
        val socket = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).apply { soTimeout = 10_000 }
        // The request is read and ignored, then a raw HTTP/1.1 answer is written. body.length
        // counts characters, which equals the byte count for these ASCII bodies. Connection: close
        // keeps the client from reusing the socket.
        val answer = thread { socket.accept().use { c -> c.getInputStream().read(ByteArray(4096))
            c.getOutputStream().write("HTTP/1.1 $status\r\nContent-Length: ${body.length}\r\nConnection: close\r\n\r\n$body".toByteArray()) } }
        // Only this one fetch goes to the socket; finally restores StubServer's URL so later calls
        // in the test reach it again.
        System.setProperty(BaseUrlSetting.PROPERTY, "http://127.0.0.1:${socket.localPort}")
        // finally joins the server thread, so its write is complete before the socket closes.
        try { return client.fetch(PresetUrls.presetUrl("sale"), ApiResponse.serializer(AssetsData.serializer())) }
        finally { answer.join(); socket.close(); System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl()) }
    }
}
