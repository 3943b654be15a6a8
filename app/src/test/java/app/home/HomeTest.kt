/*
 * Tests the home screen and its view model against StubServer. The screen sits in a NavHost whose
 * other routes only show their route text. waitFor pumps the main looper and the compose rule
 * until a condition holds, and route and arg read the current back stack entry, so each test
 * checks navigation by destination route and arguments. tap sends a PresetActionClicked built from
 * an Action straight to the view model, bypassing the UI. The activity is kept in a field so that
 * tearDown can pause, stop and destroy it before stopping Koin.
 */
package app.home

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.lifecycle.viewModelScope
import app.asset.flow.PresetLayoutBuilder
import app.editor.editorViewModelOf
import app.editor.screen.EditorRoute
import app.layer.ImageLayer2
import kotlinx.coroutines.cancel
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.asset.flow.DownloadState
import app.asset.flow.DownloadedFileType
import app.asset.flow.OnActionClicked
import app.asset.flow.SuccessState
import app.canvas.CanvasSetup
import app.icons.PresetUrls
import com.elvibex.entities.AssetGridPresetType
import app.ui.destinations.EditorDestination
import app.ui.destinations.NavControllerHolder
import com.elvibex.entities.Action
import com.elvibex.entities.Target
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import presets.PresetRepository
import stubs.StubServer
import java.io.File

/** The home tab against the stand-in server: the page, its tabs and search, and the items' actions. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // image layers are traced: the potrace stand-in loads in one sandbox
class HomeTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var nav: NavHostController
    private lateinit var vm: HomeViewModel

    @Before fun server() {
        // The base URL property sends the app's requests to StubServer.
        StubServer.start(); System.setProperty("api.base.url", StubServer.baseUrl())
        app.ui.loadNativeGraphicsOnThisThread()
        // Acquiring and closing a client for this provider makes Robolectric create it, so
        // whatever it sets up at creation is ready before any screen opens.
        ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
            .acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
    }
    private var activity: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null
    /**
     * Each controller step is null-safe, so a test that never opened an activity still stops Koin.
     */
    @After fun tearDown() { activity?.pause()?.stop()?.destroy(); stopKoin() }

    private fun waitFor(what: String, done: () -> Boolean) {
        // 500 rounds of 20 ms give about ten seconds. Each round runs the main looper and lets
        // compose settle before done is tested.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Counts nodes instead of asserting, so it can be polled inside waitFor without throwing.
     */
    private fun shown(tag: String) = compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()
    private fun route() = nav.currentBackStackEntry?.destination?.route
    /**
     * Reads an argument of the current back stack entry as a string, and gives null when the
     * argument is absent.
     */
    private fun arg(name: String) = nav.currentBackStackEntry?.arguments?.getString(name)

    /** The home screen in a navigation host that also holds the routes its actions open. */
    private fun openHome() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity!!.get().setContent {
            nav = rememberNavController()
            NavHost(nav, "home") {
                // The view model is created inside the home destination with this NavController in
                // a holder, so its actions navigate this same host.
                composable("home") { vm = koinViewModel { parametersOf(NavControllerHolder(nav)) }; HomeScreen(vm) }
                // Every other route only shows its own pattern as text, so a test needs just the
                // route and its arguments to see where an action went.
                listOf("preset/{presetId}/{presetName}", "BrowseTemplatesScreen/{categoryIds}/{categoryTitle}",
                    EditorDestination.EDITOR.route, "store/{placementId}").forEach { r -> composable(r) { Text(r) } }
            }
        }
    }

    private fun tap(target: Target, value: com.elvibex.entities.ValueType, premium: Boolean = false, states: (DownloadState) -> Unit = {}) {
        // Wraps the action in OnActionClicked together with the states callback, which receives
        // the download states of actions that download something.
        vm.onEvent(PresetActionClicked(OnActionClicked(Action(premium, target, value), states)))
    }

    /**
     * The editor route's editorPayload argument is URL-encoded JSON of a CanvasSetup. Decoding it
     * shows which canvas the editor was opened with.
     */
    private fun editorSetup() = Json.decodeFromString(CanvasSetup.serializer(), Uri.decode(arg("editorPayload")))

    @Test fun homeShowsTheServersPageAndItsItemsOpenThePresetOrTheDownloadedTemplate() {
        openHome()
        waitFor("the home page") { shown("preset:birthday") }
        compose.onNodeWithText("Start").assertExists()
        // the grid's two columns (cols 2) fit across the screen: its cells are the block's height less its inset
        val screen = compose.onRoot().fetchSemanticsNode().size.width
        val second = compose.onNodeWithTag("download_template:t2").fetchSemanticsNode()
        assertTrue(second.positionInRoot.x + second.size.width <= screen)
        compose.onNodeWithTag("preset:birthday").performScrollTo().performClick()
        waitFor("the preset screen") { route() == "preset/{presetId}/{presetName}" }
        assertEquals("birthday", arg("presetId"))

        // popBackStack is called on the UI thread, because NavController must be used from the
        // main thread.
        compose.runOnUiThread { nav.popBackStack() }
        waitFor("home again") { shown("download_template:t1") }
        compose.onNodeWithTag("download_template:t1").performScrollTo().performClick()
        waitFor("the editor") { route() == EditorDestination.EDITOR.route }
        val project = editorSetup().project!!
        // The project id is the path of the downloaded template zip, so that file must exist and
        // must not be empty.
        assertTrue(project.projectId!!.endsWith("template_t1.zip") && File(project.projectId!!).length() > 0)
    }

    @Test fun templatesOpensBrowseCreateDesignABlankCanvasAndAPremiumItemThePaywall() {
        openHome()
        waitFor("the home page") { shown("preset:birthday") }
        compose.onNodeWithTag("templates:").performScrollTo().performClick()
        // The templates: item carries category 1, titled Sale, from the server's page.
        waitFor("browse templates") { arg("categoryIds") == "1" && arg("categoryTitle") == "Sale" }
        // titles with a slash or a percent sign open their screens under those titles (the slash crashed)
        compose.runOnUiThread { nav.popBackStack() }
        // Sent through tap rather than from the screen, so the title can contain the slash and
        // percent sign that the route has to encode.
        tap(Target.TEMPLATES, com.elvibex.entities.TemplateValue("Cards / 50% off", com.elvibex.entities.TemplateFilter(listOf(com.elvibex.entities.TemplateCategory("1", "Sale")))))
        waitFor("browse templates") { arg("categoryTitle") == "Cards / 50% off" }
        compose.runOnUiThread { nav.popBackStack() }
        tap(Target.PRESET, com.elvibex.entities.PresetValue("sale", "Cakes / pies"))
        waitFor("the preset") { arg("presetName") == "Cakes / pies" }

        compose.runOnUiThread { nav.popBackStack() }
        waitFor("home again") { shown("create_design:") }
        compose.onNodeWithTag("create_design:").performScrollTo().performClick()
        waitFor("the editor") { route() == EditorDestination.EDITOR.route }
        // The create design item opens the editor with CanvasSetup(1.5f), with every other field
        // at its default.
        assertEquals(CanvasSetup(1.5f), editorSetup())

        // A free user's premium item goes to the paywall, not to the preset.
        compose.runOnUiThread { nav.popBackStack() }
        waitFor("home again") { shown("preset:sale") }
        // Two clicks 200 ms apart in event time, like a quick double tap.
        compose.onNodeWithTag("preset:sale").performScrollTo().performTouchInput { click(); advanceEventTime(200); click() }
        waitFor("the paywall") { route() == "store/{placementId}" }
        assertEquals("preset", arg("placementId"))
        // tapped twice, one paywall: its Close returns home
        assertEquals(1, nav.currentBackStack.value.count { it.destination.route == "store/{placementId}" })
    }

    @Test fun aShortcutsPageLoadsWhenSelectedSearchIsKeptAndAnAssetIsDownloadedForTheEditor() {
        openHome()
        waitFor("the home page") { shown("search") }
        // The query is typed into the search field, and the view model's state must hold it before
        // the test moves on.
        compose.onNodeWithTag("search").performTextInput("cake")
        waitFor("the query") { vm.uiState.value.searchQuery == "cake" }

        compose.onNodeWithTag("preset:shapes").performScrollTo()   // the home row scrolled to its end
        compose.onNodeWithText("Sale").performClick()
        waitFor("the sale page") { shown("download_template:t5") }
        // Index 1 is the Sale tab, the second page.
        assertEquals(1, (vm.uiState.value.templatesState as HomeLoadedState).selectedPage.index)
        // the sale page opens at its start: its first cell is not scrolled off as the home row was
        assertTrue(compose.onNodeWithTag("download_template:t1").fetchSemanticsNode().positionInRoot.x >= 0)
        compose.onNodeWithText("Home").performClick()
        waitFor("the home page again") { shown("templates:") }
        compose.onNodeWithTag("search").assertTextEquals("cake")

        val states = mutableListOf<DownloadState>()
        // The shapes page's use_asset items decode (their files name a png original); one is downloaded.
        val shapes = runBlocking { GlobalContext.get().get<PresetRepository>().fetch(PresetUrls.presetUrl("shapes")).toList().last().getOrThrow() }
        // The page has one content block holding one AssetGridPresetType, and its items are the
        // two use_asset shapes.
        val assets = (shapes.content.single().items!!.single() as AssetGridPresetType).items
        assertEquals(listOf(Target.USE_ASSET, Target.USE_ASSET), assets.map { it.action?.target })
        // The list is read and written under the same lock because the callback may run on another
        // thread.
        tap(Target.USE_ASSET, assets[0].action!!.value!!) { synchronized(states) { states += it } }
        waitFor("the asset") { synchronized(states) { states.any { it is SuccessState } } }
        val done = states.last() as SuccessState
        // The png original named in the item gives the PNG file type.
        assertEquals(DownloadedFileType.PNG, done.downloadedFileType)
        assertTrue(File(done.filePath).length() > 0)

        // Only png, jpg and svg assets are used.
        val refused = mutableListOf<DownloadState>()
        // The action is built by hand with a gif download link on the server, so the only state
        // reported must be an ErrorState.
        tap(Target.USE_ASSET, com.elvibex.entities.NormalValue("g", downloadLink = StubServer.baseUrl() + "/files/img/a.gif")) { refused += it }
        waitFor("the refusal") { refused.isNotEmpty() }
        assertTrue(refused.single() is app.asset.flow.ErrorState)
    }

    @Test
    fun aUseAssetItemOpensANewCanvasWithTheAssetAsAStickerLayer() {
        val shapes = runBlocking { GlobalContext.get().get<PresetRepository>().fetch(PresetUrls.presetUrl("shapes")).toList().last().getOrThrow() }
        // The shapes page is fetched and built into components directly, so the editor can be
        // opened from a real use_asset item without loading the home page.
        val components = GlobalContext.get().get<PresetLayoutBuilder>().buildItems(shapes)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity!!.get().setContent {
            nav = rememberNavController()
            NavHost(nav, "home") {
                composable("home") { vm = koinViewModel { parametersOf(NavControllerHolder(nav)) }; Column { components.forEach { ComponentItem(it, vm::onEvent) } } }
                // Here the editor route is the real EditorRoute, unlike in openHome.
                composable(EditorDestination.EDITOR.route) { EditorRoute(it, nav) }
            }
        }
        waitFor("the shapes") { shown("use_asset:s1") }
        compose.onNodeWithTag("use_asset:s1").performClick()
        waitFor("the editor") { shown("editorCanvas") }
        // The editor's view model is looked up through the NavController so that its layers can be
        // read.
        val editor = editorViewModelOf(nav)
        try {
            waitFor("the sticker layer") { editor.editorStateFlow.value.layers.any { it is ImageLayer2 && it.isSticker } }
            // Two layers: the one a new canvas starts with and the sticker.
            assertEquals(2, editor.editorStateFlow.value.layers.size)
        } finally {
            // Both scopes are cancelled in finally, so a failed wait leaves no coroutines running
            // into the next test.
            editor.viewModelScope.cancel(); vm.viewModelScope.cancel()
        }
    }

    @Test fun thePageComesFromTheCacheFirstThenFromTheServer() = runBlocking {
        val repository = GlobalContext.get().get<PresetRepository>()
        val url = "https://templates.example/api/v2.2/home"
        // The first fetch has no cache, so it emits only the server's page. The second emits the
        // cached page first and then the server's page.
        assertEquals(1, repository.fetch(url).toList().size)
        val again = repository.fetch(url).toList()
        assertEquals(2, again.size)
        assertTrue(again.all { it.isSuccess })
        // each page has its own cache: a preset is not first shown as the cached home page
        assertEquals(listOf("birthday"), repository.fetch(PresetUrls.presetUrl("birthday")).toList().map { it.getOrThrow().meta?.preset?.id })
    }

    @Test fun aFailedLoadShowsTheError() {
        // start returns the port, which is kept so the server can return at the same base URL the
        // app already uses.
        val port = StubServer.start()
        StubServer.stop()
        try {
            openHome()
            waitFor("the error") { compose.onAllNodesWithText("Retry").fetchSemanticsNodes().isNotEmpty() }
            assertTrue(vm.uiState.value.templatesState is HomeErrorState)
            // The server is back on the same port, so Retry reaches it with the base URL set
            // earlier.
            StubServer.start(port)
            compose.onNodeWithText("Retry").performClick()
            waitFor("the home page") { shown("preset:birthday") }
            compose.onNodeWithText("Sale").performClick()
            waitFor("the sale page") { shown("download_template:t5") }
            // the next start without the server: the cached home and sale pages stay, no error over them
            StubServer.stop(); activity!!.pause().stop().destroy()
            openHome()
            waitFor("the cached home page") { shown("preset:birthday") }
            compose.onNodeWithText("Sale").performClick()
            waitFor("the cached sale page") { shown("download_template:t5") }
            // Extra idle rounds give a late network failure time to arrive, so the check shows
            // that the failure does not replace the loaded state.
            repeat(25) { shadowOf(Looper.getMainLooper()).idle(); compose.waitForIdle(); Thread.sleep(20) }
            assertTrue(shown("download_template:t5") && vm.uiState.value.templatesState is HomeLoadedState)
        } finally {
            // The server is restarted on the same port in finally, so it is running again even
            // when an assertion fails.
            StubServer.start(port)
        }
    }
}
