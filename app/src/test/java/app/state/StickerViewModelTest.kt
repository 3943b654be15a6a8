/*
 * Drives the stickers view model against the stub server: the list loads, the search switches
 * between results and the list, a tapped icon downloads to a file, a premium icon goes to the
 * paywall or downloads depending on the subscription, and a failing download reports an error.
 * Each test gets the view model from Koin after the base URL points at the stub, and observes
 * progress by polling its state while the main looper is idled by hand.
 */
package app.state

import android.os.Looper
import app.asset.flow.DownloadState
import app.asset.flow.DownloadedFileType
import app.asset.flow.ErrorState
import app.asset.flow.LoadingState
import app.asset.flow.OnSearch
import app.asset.flow.SuccessState
import app.client.modules.BaseUrlSetting
import app.paywall.ShowEvent
import app.paywall.model.ExportEvent
import com.adapty.Adapty
import com.elvibex.entities.Icon
import com.elvibex.entities.PresetType
import kotlinx.coroutines.flow.first
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.GlobalScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.io.File

/** The stickers panel's view model against the stand-in server: list, search, download, paywall, failed download. */
@RunWith(RobolectricTestRunner::class)
class StickerViewModelTest {
    private lateinit var vm: StickerViewModel

    /**
     * The base URL property is set before the view model is resolved, so whatever gets built while
     * resolving it can read the stub's address.
     */
    @Before fun setUp() {
        StubServer.start()
        System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl())
        vm = GlobalContext.get().get<StickerViewModel>()
    }

    /**
     * The view model's scope is cancelled first so none of its coroutines keep running, then the
     * property, the Adapty test state and Koin are reset for the next test.
     */
    @After fun tearDown() {
        vm.viewModelScope.cancel()
        System.clearProperty(BaseUrlSetting.PROPERTY)
        Adapty.resetForTests()
        stopKoin()
    }

    /**
     * Each of up to 500 rounds idles the main looper, checks the condition and sleeps 20 ms, so a
     * condition never met fails after at least ten seconds of sleeping.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * A getter, so every read sees the flow's current value.
     */
    private val state get() = vm.stateFlow.value

    private fun listLoaded() = waitFor("the sticker list") { state.stickerState is LoadedState2 }

    @Test fun theStickerListFromTheServerShows() {
        listLoaded()
        val items = (state.stickerState as LoadedState2).uiComponents
        assertTrue(items.isNotEmpty() && items.all { it is PresetType })
        assertEquals(false, state.showSearch)
    }

    @Test fun searchShowsResultsAsTheQueryChangesAndAnEmptyQueryShowsTheListAgain() {
        listLoaded()
        vm.onEvent(StickerScreenEvent(OnSearch("circle")))
        // A safe cast, since before the first results arrive the search state may be of another
        // type.
        waitFor("the circle results") { (state.searchStickersState as? LoadedState)?.iconsList?.isNotEmpty() == true }
        assertTrue(state.showSearch)
        assertEquals(listOf("circle"), (state.searchStickersState as LoadedState).iconsList.map { (it as Icon).term })

        vm.onEvent(StickerScreenEvent(OnSearch("shape")))
        // The second query must replace the single "circle" result with more than one icon.
        waitFor("the shape results") { (state.searchStickersState as LoadedState).iconsList.size > 1 }

        vm.onEvent(StickerScreenEvent(OnSearch("")))
        waitFor("the list again") { !state.showSearch }
        // Clearing the query resets the results to an empty LoadedState and brings the list back.
        assertEquals(LoadedState(emptyList<Any>()), state.searchStickersState)
        assertTrue(state.stickerState is LoadedState2)
        // a query cleared while it is searched (the last letter backspaced) leaves the list: its late results don't show
        vm.onEvent(StickerScreenEvent(OnSearch("c")))
        vm.onEvent(StickerScreenEvent(OnSearch("")))
        // A fixed half second of idling with no condition, because what is checked is that late
        // results never reopen the search.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(false, state.showSearch)
    }

    @Test fun tappingAnIconDownloadsItsSvgAndHandsTheFileToTheEditor() {
        val seen = mutableListOf<DownloadState>()
        // The collector starts before the click so the first value emitted afterwards is caught;
        // it completes once that value arrives.
        val update = GlobalScope.async { vm.searchResults.first() }
        vm.onEvent(OnDownloadClicked(Icon(id = "1000"), false) { seen += it })
        waitFor("the download") { update.isCompleted }
        val file = runBlocking { update.await() } as OnStickerFileDownloaded
        assertEquals(DownloadedFileType.SVG, file.downloadedFileType)
        assertTrue(File(file.filePath).readText().contains("<circle"))
        // The callback must have seen exactly a loading state, then a success naming the same
        // file.
        assertEquals(listOf(LoadingState, SuccessState(file.filePath, DownloadedFileType.SVG)), seen)
    }

    @Test fun aPremiumIconForAFreeUserGoesToThePaywall() {
        val seen = mutableListOf<DownloadState>()
        vm.onEvent(OnDownloadClicked(Icon(id = "1000"), true) { seen += it })
        // Waits until the view model has queued an event on its channel.
        waitFor("the paywall event") { !vm.eventChannel.isEmpty }
        // tryReceive takes the queued event without suspending; the download callback must never
        // have been called.
        assertEquals(ShowEvent(ExportEvent.Stickers), vm.eventChannel.tryReceive().getOrNull())
        assertTrue(seen.isEmpty())
    }

    @Test fun aPaidUserDownloadsThePremiumIcon() {
        Adapty.answerPaidForTests("elvibex.subscription.pro.annual:yearly")
        // The paid answer is awaited first, so the click is judged against the premium state.
        waitFor("the paid state") { vm.subscriptionManager.observePremium().value }
        val update = GlobalScope.async { vm.searchResults.first() }
        vm.onEvent(OnDownloadClicked(Icon(id = "1001"), true) {})
        waitFor("the download") { update.isCompleted }
        // For a paid user the download completes and nothing is queued for the paywall.
        assertTrue(vm.eventChannel.isEmpty)
    }

    @Test fun aFailedDownloadShowsTheErrorState() {
        val seen = mutableListOf<DownloadState>()
        vm.onEvent(OnDownloadClicked(Icon(id = "999999"), false) { seen += it })
        // Exactly two states are expected: loading first, then an error.
        waitFor("the error") { seen.size == 2 }
        assertEquals(LoadingState, seen[0])
        assertTrue(seen[1] is ErrorState)
    }
}
