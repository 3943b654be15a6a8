/*
 * Tests the fonts panel's view model and the catalogue refresh worker against StubServer, whose
 * base URL is passed in through a system property. Setup swaps in WorkManager's test driver, with
 * the Koin worker factory and a synchronous executor, so enqueued work runs on the calling thread.
 * Each test waits with await, which advances the main looper in 20 ms steps until a value appears.
 * tearDown clears the property and stops Koin.
 */
package app.fonts

import android.os.Looper
import androidx.activity.ComponentActivity
import app.fonts.ui.FontsPanel
import app.ui.PanelNodes
import androidx.lifecycle.viewModelScope
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.client.modules.BaseUrlSetting
import app.fonts.work.FontsWorkerFactory
import app.fonts2.ApplyFont
import app.fonts2.DownloadFontJob
import app.fonts2.EventCollector
import app.fonts2.FontsEvent
import app.fonts2.FontsViewModel
import app.paywall.ShowEvent
import app.paywall.model.ExportEvent
import app.ui.destinations.EventChannel
import com.elvibex.app.fonts.FontsRefreshWorker
import font.model.FontModel
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.io.File
import java.time.Duration

/** The fonts panel's view model, catalogue and download worker (run by WorkManager's test driver) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FontsPanelTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val fontsDir get() = File(app.filesDir, "fonts")

    @Before fun setUp() {
        StubServer.start()
        System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl())
        // The factory comes from Koin, so FontsRefreshWorker is built with its dependencies.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(GlobalContext.get().get<FontsWorkerFactory>()).setExecutor(SynchronousExecutor()).build())
    }

    @After fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        stopKoin()
    }

    /**
     * Returns the first non-null value, for 15 seconds at most. idleFor advances the looper clock,
     * so delayed posts also run, and the sleep lets background threads make progress between
     * rounds.
     */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun refreshCatalogue(): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<FontsRefreshWorker>().build()
        val wm = WorkManager.getInstance(app).apply { enqueue(request) }
        // getWorkInfoById returns a future, and the wait only ends on a finished state such as
        // SUCCEEDED or FAILED.
        return await { wm.getWorkInfoById(request.id).get()?.state?.takeIf { it.isFinished } }
    }

    /**
     * The router goes into the view model as a Koin parameter, so a test can keep it and read the
     * events routed through it.
     */
    private fun openPanel(router: EventChannel = EventChannel()): Pair<FontsViewModel, List<FontModel>> {
        val vm = GlobalContext.get().get<FontsViewModel> { parametersOf(router) }
        val groups = await { vm.stateFlow.value.fonts }
        // The catalogue is nested as families, sub-groups and fonts. Flattening keeps that order,
        // so take(2) gives the first two fonts of the first family.
        return vm to groups.flatMap { g -> g.subGroups.flatMap { it.fonts } }
    }

    @Test fun panelShowsTheRefreshedCatalogueWithPremiumAndDownloadedFonts() {
        // A file is put in place under font 101's file name, so the catalogue marks 101 as
        // downloaded and 102 as not downloaded.
        fontsDir.mkdirs(); File(fontsDir, "sans_regular.ttf").writeText("font")
        assertEquals(WorkInfo.State.SUCCEEDED, refreshCatalogue())
        assertTrue(File(app.filesDir, "fonts_api").readText().contains("serif_italic.ttf"))
        val (vm, fonts) = openPanel()
        assertEquals(listOf("Sans", "Serif", "Mono"), vm.stateFlow.value.fonts!!.map { it.title })
        assertEquals(listOf(101 to true, 102 to false), fonts.take(2).map { it.id to it.isDownloaded })
        assertEquals(listOf(102), fonts.filter { it.isPremium }.map { it.id })
    }

    @Test fun withoutNetworkAndCacheTheBundledCatalogueShows() {
        // The base URL points at a port with nothing listening, so the refresh fails and writes no
        // cache, and the panel falls back to the bundled catalogue, which holds only Sans.
        System.setProperty(BaseUrlSetting.PROPERTY, "http://127.0.0.1:1")
        assertEquals(WorkInfo.State.FAILED, refreshCatalogue())
        assertFalse(File(app.filesDir, "fonts_api").exists())
        val (vm, fonts) = openPanel()
        assertEquals(listOf("Sans"), vm.stateFlow.value.fonts!!.map { it.title })
        assertEquals(listOf(101, 102), fonts.map { it.id })
    }

    @Test fun pickingAFontDownloadsItThroughTheWorkerThenAppliesIt() {
        val (vm, fonts) = openPanel()
        val events = mutableListOf<FontsEvent>()
        // The collector is launched before the download, so it records ApplyFont when the job
        // ends.
        vm.viewModelScope.launch { EventCollector(vm) { events += it }.run() }
        val font = fonts.first { it.id == 101 }
        val job = vm.viewModelScope.launch { DownloadFontJob(vm, font).run() }
        await { job.takeIf { it.isCompleted } }
        assertTrue(File(fontsDir, "sans_regular.ttf").length() > 1000)
        assertEquals(listOf<FontsEvent>(ApplyFont(font)), events)
        // Font 101 is the first font of the first sub-group of the first family. After the
        // download it must be downloaded and selected, and no longer downloading.
        val picked = vm.stateFlow.value.fonts!![0].subGroups[0].fonts[0]
        assertTrue(picked.isDownloaded && picked.isSelected && !picked.isDownloading)
        assertTrue(vm.stateFlow.value.fonts!![0].subGroups[0].fonts[1].isPremium)
    }

    @Test fun aFailedDownloadLeavesTheFontUnselected() {
        val (vm, fonts) = openPanel()
        // The same font with a URL the server does not serve, so the download fails.
        val font = fonts.first { it.id == 101 }.copy(url = "http://backend.example/files/none.ttf")
        val job = vm.viewModelScope.launch { DownloadFontJob(vm, font).run() }
        await { job.takeIf { it.isCompleted } }
        val item = vm.stateFlow.value.fonts!![0].subGroups[0].fonts[0]
        assertFalse(item.isDownloaded || item.isSelected || item.isDownloading)
    }

    @Test fun aPremiumFontForAFreeUserGoesToThePaywall() {
        val router = EventChannel()
        val (vm, fonts) = openPanel(router)
        // Listens for the first event routed through the EventChannel. It starts before the job,
        // so the paywall event cannot be missed.
        val shown = vm.viewModelScope.async { router.events.first() }
        val job = vm.viewModelScope.launch { DownloadFontJob(vm, fonts.first { it.id == 102 }).run() }
        await { job.takeIf { it.isCompleted } }
        assertEquals(ShowEvent(ExportEvent.Fonts), await { shown.takeIf { it.isCompleted } }.getCompleted())
        // Font 102 is premium, so no file is written for it.
        assertFalse(File(fontsDir, "sans_bold.ttf").exists())
    }

    @Test fun thePanelListsTheServersFamiliesAndAPickedFontIsDownloadedAndHandedOn() {
        assertEquals(WorkInfo.State.SUCCEEDED, refreshCatalogue())
        val vm = GlobalContext.get().get<FontsViewModel> { parametersOf(EventChannel()) }
        val events = mutableListOf<Any?>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // PanelNodes hosts the FontsPanel composable in the activity, and its rows are found by
        // tags such as font:101 and pro:102.
        val panel = PanelNodes(activity.get()) { FontsPanel(vm, "Hello") { events += it } }
        panel.shows("font:101")
        assertTrue(panel.texts().containsAll(listOf("Sans", "Serif", "Mono")))
        assertEquals(1, panel.tagged("pro:102", unmerged = true).size)
        panel.click("font:101")
        // The click starts the download, and the panel hands on ApplyFont for font 101 once the
        // file has been written.
        assertEquals(101, (panel.await { events.firstOrNull() } as ApplyFont).font.id)
        assertTrue(File(fontsDir, "sans_regular.ttf").length() > 1000)
        panel.close()
        activity.destroy()
        // Cancels the view model's coroutines so that none of them keeps running after the test.
        vm.viewModelScope.cancel()
    }
}
