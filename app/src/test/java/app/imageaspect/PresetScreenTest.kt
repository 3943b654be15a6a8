/*
 * Drives the whole app under Robolectric against StubServer, checking that a preset tile on the
 * home tab opens a preset page whose template, store, asset and editor links work, and that the
 * page's view model keeps a cached page once the server stops. Each test builds MainActivity
 * itself and keeps its controller, so tearDown can wind the activity down and then stop Koin. The
 * server starts, and its address is set as a system property, before any activity is built. Every
 * step goes through waitFor, which runs the paused main looper and polls the compose tree until
 * the awaited node or state appears.
 */
package app.imageaspect

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.components.SectionComponent
import app.ui.destinations.NavControllerHolder
import com.elvibex.app.android.MainActivity
import kotlinx.coroutines.cancel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StubServer

/** The preset screen reached from the home tab, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PresetScreenTest {
    /**
     * An empty rule launches nothing: each test builds MainActivity through Robolectric and the
     * rule only reads the compose content that activity sets.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Stays null until a test builds the activity, so tearDown's safe calls still reach stopKoin
     * when a test failed before that point.
     */
    private var activity: ActivityController<MainActivity>? = null

    /**
     * Acquiring the provider client and closing it at once makes Robolectric create that content
     * provider before any screen is shown.
     */
    @Before fun server() {
        StubServer.start(); System.setProperty("api.base.url", StubServer.baseUrl())
        ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
            .acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
    }
    /**
     * Winds the activity down in lifecycle order (pause, stop, destroy), then stops Koin so the
     * next test's activity starts with no Koin context left over.
     */
    @After fun tearDown() { activity?.pause()?.stop()?.destroy(); stopKoin() }

    /**
     * Polls up to 500 rounds with a 20 ms sleep, about ten seconds in all, then fails with the
     * awaited step's name.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            // Robolectric's paused main looper runs posted work and recomposition only when idled,
            // so each round idles it before checking.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Uses fetchSemanticsNodes rather than an assertion, so a missing node gives false and can be
     * polled instead of throwing.
     */
    private fun shown(tag: String) = compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()

    @Test fun thePresetTileOpensThePresetScreenWithItsTitleAndSections() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The home page fills from the server, so the tile is only clickable once it has appeared.
        waitFor("the home page") { shown("preset:birthday") }
        compose.onNodeWithTag("preset:birthday").performScrollTo().performClick()
        // The birthday page's own grid item, under the preset's name and its section's header.
        waitFor("the preset's sections") { shown("download_template:t3") }
        // Exactly two nodes read "Birthday": the preset's title and its section's header.
        assertEquals(2, compose.onAllNodesWithText("Birthday").fetchSemanticsNodes().size)
        // the section's call to action opens its templates
        compose.onNodeWithText("All birthday templates").performScrollTo().performClick()
        // The templates screen exposes its items by content description rather than by tag, so it
        // is recognised by a node described as "t3".
        waitFor("its templates") { compose.onAllNodesWithContentDescription("t3").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Back").performClick()
        waitFor("the preset again") { shown("download_template:t3") }
        // a free user's premium item opens the store; closed, it returns to the preset
        compose.onNodeWithTag("download_template:t4").performScrollTo().performClick()
        // The store is recognised by the product identifier text it lists.
        waitFor("the store") { compose.onAllNodesWithText("elvibex.subscription.pro.annual:yearly").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Close").performClick()
        waitFor("the preset again") { shown("download_template:t3") }
        // t3 is the free template, so tapping it goes straight to the editor, marked by its
        // editorCanvas tag.
        compose.onNodeWithTag("download_template:t3").performScrollTo().performClick()
        waitFor("the template in the editor") { shown("editorCanvas") }
    }

    @Test fun anAssetOnAPresetScreenOpensTheEditorWithIt() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The shapes preset shows assets tagged use_asset rather than templates, and tapping one
        // also ends in the editor.
        waitFor("the home page") { shown("preset:shapes") }
        compose.onNodeWithTag("preset:shapes").performScrollTo().performClick()
        waitFor("the shapes") { shown("use_asset:s1") }
        compose.onNodeWithTag("use_asset:s1").performScrollTo().performClick()
        waitFor("the editor") { shown("editorCanvas") }
    }

    @Test fun aPageEntryWithTwoGridsIsOneSectionHoldingBoth() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The view model is taken straight from Koin with the preset id and a NavControllerHolder
        // over a new NavHostController, so it loads apart from any screen.
        val vm = GlobalContext.get().get<PresetViewModel> { parametersOf("birthday", NavControllerHolder(NavHostController(activity!!.get()))) }
        waitFor("the page") { vm.uiState.value is PresetScreenState.LoadedState }
        val sections = (vm.uiState.value as PresetScreenState.LoadedState).components
        // listOf(2) means one section holding both grids; two separate sections of one grid each
        // would give listOf(1, 1).
        assertEquals(listOf(2), sections.map { (it as SectionComponent).components.size })
        // Cancelling the first view model's scope ends its work before the second instance loads
        // the same page offline.
        vm.viewModelScope.cancel()
        // opened again without the server: the cached page stays, not the failure's error
        StubServer.stop()
        val offline = GlobalContext.get().get<PresetViewModel> { parametersOf("birthday", NavControllerHolder(NavHostController(activity!!.get()))) }
        waitFor("the cached page") { offline.uiState.value is PresetScreenState.LoadedState }
        // Keeps the looper running about half a second after the loaded state appears, so a late
        // network failure would have time to replace it before the check.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The offline instance must hold the same section list the online one loaded.
        assertEquals(sections, (offline.uiState.value as PresetScreenState.LoadedState).components)
        offline.viewModelScope.cancel()
    }
}
