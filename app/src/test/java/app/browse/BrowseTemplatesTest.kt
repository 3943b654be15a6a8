/*
 * Drives the browse templates screen in a Robolectric activity, with its data served by
 * StubServer. StubServer's base url is put in a system property before the Koin module is loaded.
 * The module's TemplateSource wraps the real remote source: it logs every page request in asked
 * and, while failing is set, answers with an IOException instead of calling the server. show hosts
 * the screen in a NavHost with empty editor and store routes, so navigation from the screen has
 * somewhere to land. until pumps the main looper and real time until a condition holds or 10 s
 * pass.
 */
package app.browse

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.ui.destinations.ComposableScreens
import app.ui.destinations.NavRouter

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.cancel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.client.modules.BaseUrlSetting
import app.template.Template
import app.continuation.TemplateRemoteSource
import app.templates.TemplateSource
import app.ui.destinations.EditorDestination
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.time.Duration
import java.util.Collections

/** Browsing, paging, searching and opening templates against the stand-in API server (stubs/). */
@RunWith(RobolectricTestRunner::class)
class BrowseTemplatesTest {
    /**
     * The rule is empty because show sets each activity's content itself; the rule still finds
     * nodes in that content.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /** The pages asked of the server: "page:categoryIds:query". */
    private val asked = Collections.synchronizedList(mutableListOf<String>())
    /** While set, the server's answers fail (as offline). */
    @Volatile private var failing = false
    /**
     * Set by show's composition and read by the tests to follow navigation.
     */
    private lateinit var nav: NavHostController

    /**
     * Runs before each test. StubServer is started and its url is set before any client is built
     * from the module. TemplateSource is registered as a factory, so every resolve wraps a fresh
     * remote source.
     */
    @Before fun pointAtTheStandIn() {
        StubServer.start()
        System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl())
        loadKoinModules(module {
            factory<TemplateSource> {
                // The remote source is built with the module's own dependencies. The object
                // delegates every member to it except fetchTemplates.
                val remote = TemplateRemoteSource(get(), get())
                object : TemplateSource by remote {
                    // The result is produced first and logged afterwards, failed or not, as
                    // "page:categoryIds:query". For example, page 1 of category 4 with no query
                    // logs "1:4:null". The failure's message, "offline", is the text that the
                    // failed-first-page test waits for.
                    override suspend fun fetchTemplates(page: Int, perPage: Int, categoryIds: String?, query: String?) =
                        (if (failing) Result.failure(java.io.IOException("offline")) else remote.fetchTemplates(page, perPage, categoryIds, query))
                            .also { asked += "$page:$categoryIds:$query" }
                }
            }
        })
    }
    /**
     * Each activity built by activity() is kept here so that stop can pause, stop and destroy it.
     * stopKoin then clears the graph loaded for the test.
     */
    private val activities = mutableListOf<org.robolectric.android.controller.ActivityController<ComponentActivity>>()
    @After fun stop() { activities.forEach { it.pause().stop().destroy() }; stopKoin() }
    private fun activity() = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get()

    private fun show(route: String) {
        activity().setContent {
            nav = rememberNavController()
            NavHost(nav, route) {
                // The screen's composable is invoked directly with the current composer. Its
                // category arguments come from the route given to show.
                composable("BrowseTemplatesScreen/{categoryIds}/{categoryTitle}") { ComposableScreens(NavRouter(nav, LocalContext.current, rememberCoroutineScope(), Json) {}, 3).invoke(this, it, currentComposer, 0) }
                composable(EditorDestination.EDITOR.route) {}
                composable("store/{placementId}") {}
            }
        }
    }
    /** Runs the main looper (where the view model's work resumes) until [done], for at most 10 s. */
    private fun until(done: () -> Boolean) {
        // The deadline uses wall-clock time, because idleFor only advances the looper's own clock.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; asked $asked" }
            // idleFor runs the main-looper work due in the next 20 ms of Robolectric's clock. The
            // sleep gives background threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20)
        }
    }
    /**
     * Polls fetchSemanticsNodes, which returns an empty list where assertExists would throw.
     * Templates are found by their id, which they carry as their content description.
     */
    private fun waitForTemplate(id: String) = until { compose.onAllNodesWithContentDescription(id).fetchSemanticsNodes().isNotEmpty() }
    private fun waitForText(text: String) = until { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Page 1 of category 4 fills indices 0 to 24, so scrolling to 24 reaches its end. Index 25
     * exists only once page 2's single item, p26, has arrived.
     */
    @Test fun aCategoryShowsItsFirstPageUnderTheTitleAndPagesToTheLast() {
        show("BrowseTemplatesScreen/4/Posters")
        waitForTemplate("p1")
        compose.onNodeWithText("Posters").assertExists()
        assertEquals(listOf("1:4:null"), asked)
        // page 2 fails: reaching the end again asks for page 2 again
        failing = true
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(24)
        // waitForIdle lets the scroll's effects run before the failed request is counted.
        until { compose.waitForIdle(); asked.size == 2 }
        failing = false
        // Scrolling away and back to 24 makes the list reach its end anew, which asks for page 2
        // again.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(24)
        // the end of page 1 asks for page 2; its one item appears at the end
        until { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToIndex(25) }.isSuccess }
        waitForTemplate("p26")
        // A few more frames pass, so that a third page request, if one were made, would be logged
        // before the assert.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        // page 2 of 2 was the last: reaching the end again asks for nothing more
        assertEquals(listOf("1:4:null", "2:4:null", "2:4:null"), asked)
    }

    /**
     * Opening t2 navigates to the editor with a CanvasSetup serialised into the editorPayload
     * argument.
     */
    @Test fun aTemplateOpensTheEditorAndAPremiumOneThePaywallForFreeUsers() {
        show("BrowseTemplatesScreen/1/Sale")
        waitForTemplate("t2")
        // tapped twice, one editor (a second one saved a second copy) and then one paywall (left after Close)
        compose.onNodeWithContentDescription("t2").performTouchInput { click(); advanceEventTime(200); click() }
        until { nav.currentDestination?.route == EditorDestination.EDITOR.route }
        val payload = nav.currentBackStackEntry!!.arguments!!.getString("editorPayload")!!
        // The expected urls are built from StubServer's base url, so the check holds whatever port
        // the server took.
        val base = StubServer.baseUrl()
        assertEquals(CanvasSetup(0.8f, ProjectReference(null, false, "t2", "$base/files/img/t2.png", "$base/files/templates/t2.zip")),
            Json.decodeFromString(CanvasSetup.serializer(), payload))
        // Pops back to the list on the UI thread, where the NavController is used; the list
        // composes again and t1 is waited for.
        compose.runOnUiThread { nav.popBackStack() }
        waitForTemplate("t1")
        compose.onNodeWithContentDescription("t1").performTouchInput { click(); advanceEventTime(200); click() }
        // The store route's placementId shows which screen opened the paywall.
        until { nav.currentBackStackEntry?.arguments?.getString("placementId") == "templates" }
        // This 200 ms lets a second navigation from the double tap happen, if there is one, before
        // the back stack is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // mapNotNull keeps only the entries that have a route. The expected list then store shows
        // that no editor and only one store entry were pushed.
        assertEquals(listOf("BrowseTemplatesScreen/{categoryIds}/{categoryTitle}", "store/{placementId}"), nav.currentBackStack.value.mapNotNull { it.destination.route })
    }

    /**
     * The view model is taken from Koin with no screen, so no category is set and each request
     * logs null for it.
     */
    @Test fun typedQueriesSearchAfterTheDebounce() {
        val viewModel = GlobalContext.get().get<BrowseTemplatesViewModel> { parametersOf(1f) }
        val main = shadowOf(Looper.getMainLooper())
        main.idleFor(Duration.ofMillis(350))   // the initial empty query settles
        // The two queries come 100 ms apart, under the debounce, so "bir" is dropped. The 350 ms
        // after the second query lets that query fire.
        viewModel.runAction(Action.OnSearchQueryChanged("bir"))
        main.idleFor(Duration.ofMillis(100))
        viewModel.runAction(Action.OnSearchQueryChanged("birthday"))
        main.idleFor(Duration.ofMillis(350))
        // The search answer arrives outside the looper's clock, so until polls for the two
        // results. asked then holds a single entry, so the initial empty query made no request
        // either.
        until { viewModel.viewState.value.templates?.size == 2 }
        assertEquals(listOf("t3", "t4"), viewModel.viewState.value.templates!!.map { (it as Template).id })
        // two quick queries make one request
        assertEquals(listOf("1:null:birthday"), asked)
        viewModel.viewModelScope.cancel()   // made outside a ViewModelStore: nothing else clears it
    }

    /**
     * Category 99's first request fails, so the screen shows the failure's message. Retry then
     * asks for page 1 again, which StubServer answers with no templates.
     */
    @Test fun aFailedFirstPageShowsTheErrorAndRetryAsksAgainWhoseEmptyAnswerShowsTheEmptyState() {
        failing = true
        show("BrowseTemplatesScreen/99/Nothing")
        waitForText("offline")
        failing = false
        compose.onNodeWithText("Retry").performClick()
        waitForText("No templates found")
        // Two identical page-1 entries: Retry repeats the failed request rather than moving on to
        // page 2.
        assertEquals(listOf("1:99:null", "1:99:null"), asked)
    }
}
