/*
 * Fetches icons through the StickerDownloader that Koin provides, with setUp pointing
 * BaseUrlSetting at StubServer and tearDown clearing the property and stopping Koin.
 */
package app.preset

import app.client.modules.BaseUrlSetting
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import java.io.File

/** The stickers panel's icon download (the icon API's SVG, saved to a file) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StickerDownloaderTest {
    @Before fun setUp() {
        StubServer.start()
        System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl())
    }

    @After fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        stopKoin()
    }

    /**
     * A getter, so each test takes the downloader from the current Koin instance.
     */
    private val downloader get() = GlobalContext.get().get<StickerDownloader>()

    @Test fun anIconDownloadsAsAnSvgFileInTheAskedColour() = runBlocking {
        // The Result holds the saved file's path, and reading it checks the file's content, not
        // just the call.
        val svg = File(downloader.downloadSticker("1000", "000000").getOrThrow()).readText()
        assertTrue(svg, svg.startsWith("<svg") && svg.contains("<circle") && svg.contains("fill=\"#000000\""))
    }

    @Test fun anUnknownIconFailsTheDownload() = runBlocking {
        // The unknown id comes back as a failed Result instead of a thrown exception.
        assertTrue(downloader.downloadSticker("999999", "000000").isFailure)
    }
}
