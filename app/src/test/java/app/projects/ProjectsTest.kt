/*
 * Tests the projects tab and project storage end to end. Projects are saved through
 * ProjectRepository, listed through ProjectManager, shown in MainActivity's list, opened in the
 * editor, deleted, and imported from zip files. Each test starts StubServer because MainActivity
 * opens the home tab first, which loads its page, and each test ends by destroying every activity
 * it made and stopping Koin. Every project is a folder under root holding its data.json. Saving,
 * listing and deleting finish on coroutines, so the steps poll with waitUntil or looper idles.
 */
package app.projects

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.click
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.export.ZipInteractor
import app.project.ProjectManager
import app.projects3.ProjectTapped
import app.projects3.ProjectsViewModel
import app.projects3.handleEvent
import app.ui.destinations.EditorDestination
import app.ui.destinations.NavControllerHolder
import com.elvibex.app.android.MainActivity
import com.elvibex.entities.Info
import com.elvibex.entities.Project
import com.elvibex.entities.Size
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import app.project.repository.ProjectRepository as Manager

@RunWith(RobolectricTestRunner::class)
class ProjectsTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Every activity controller built is recorded, so stop() can take each one through pause, stop
     * and destroy.
     */
    private val activities = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()
    @After fun stop() { activities.forEach { it.pause().stop().destroy() }; stopKoin() }
    /** MainActivity opens the home tab first, which loads its page: from the stand-in server. */
    @Before fun server() {
        stubs.StubServer.start(); System.setProperty("api.base.url", stubs.StubServer.baseUrl())
        app.contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
    }

    private val koin get() = GlobalContext.get()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The folder holding one subfolder per project, named by the project's dir.
     */
    private val root get() = File(app.filesDir, "elvibex/projects")
    /**
     * first() takes the manager's list as it is at that moment.
     */
    private fun listed() = runBlocking { koin.get<ProjectManager>().observeProjects().first() }

    /** Saves a project through the app's own save path (createProjectWithCover, as the editor saves). */
    private fun save(dir: String, title: String) = runBlocking {
        // Only the title is read back by these tests; the other values just make a valid project.
        val project = Project(Size(1.5f, title = title, lockGrid = false, invert = false), Info(2.0), emptyList())
        // Saves into folder dir with a 30 by 20 cover bitmap written as a file, which the first
        // test finds through coverUrl.
        koin.get<ProjectRepository>().createProjectWithCover(project, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).asImageBitmap(), dir)
        Thread.sleep(5)   // a later updatedAt for the next one
    }

    private fun openProjectsTab() {
        // setup() brings the activity to resumed, so the bottom tabs exist to be clicked.
        activities += Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.onNodeWithText("Projects").performClick()
    }

    /**
     * Writes each name and text pair as one entry of in.zip in the cache, replacing the file from
     * an earlier call. Entry names are written as given, including ../ paths.
     */
    private fun zip(vararg entries: Pair<String, String>) = File(app.cacheDir, "in.zip").also { f ->
        ZipOutputStream(f.outputStream()).use { z -> entries.forEach { (name, text) -> z.putNextEntry(ZipEntry(name)); z.write(text.toByteArray()); z.closeEntry() } }
    }

    @Test fun theTabListsSavedProjectsNewestFirstWithTheirCovers() {
        save("p1", "First")
        save("p2", "Second")
        val projects = listed()
        // p2 was saved at least 5 ms after p1, so it lists first.
        assertEquals(listOf("p2", "p1"), projects.map { it.dir })
        projects.forEach { assertTrue(File(it.coverUrl!!).isFile) }
        openProjectsTab()
        compose.waitUntil(5000) { compose.onAllNodesWithText("First").fetchSemanticsNodes().isNotEmpty() }
        val first = compose.onNodeWithText("First").fetchSemanticsNode().boundsInRoot
        val second = compose.onNodeWithText("Second").fetchSemanticsNode().boundsInRoot
        // The newer project sits to the left of the older one.
        assertTrue(second.left < first.left)
        // opened in the editor (once, by a double tap too) and left with the system's back, it is saved and listed first again
        compose.onNodeWithText("First").performTouchInput { click(); advanceEventTime(200); click() }
        // The editorCanvas tag shows that the editor has opened.
        compose.waitUntil(5000) { compose.onAllNodes(hasTestTag("editorCanvas")).fetchSemanticsNodes().isNotEmpty() }
        // Back goes through the activity's dispatcher on the UI thread, the same path the system
        // back takes.
        compose.runOnUiThread { activities.last().get().onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(5000) { compose.onAllNodesWithText("Second").fetchSemanticsNodes().isNotEmpty() }
        // p1 lists first now, because leaving the editor saved it with a later update time.
        assertEquals(listOf("p1", "p2"), listed().map { it.dir })
    }

    @Test fun selectedProjectsAreDeletedWithTheirFolders() {
        save("p1", "First"); save("p2", "Second"); save("p3", "Third")
        openProjectsTab()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Third").fetchSemanticsNodes().isNotEmpty() }
        // asked and cancelled: the dialog closes, the selection ends and nothing goes
        compose.onNodeWithText("Third").performTouchInput { longClick() }
        compose.waitUntil(5000) { compose.onAllNodesWithText("Delete").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Cancel").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Cancel").performClick()
        // New project returns once the selection ends, which marks the toolbar's reset.
        compose.waitUntil(5000) { compose.onAllNodesWithText("New project").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText("Delete the selected projects?").fetchSemanticsNodes().isEmpty())
        assertEquals(3, listed().size)
        compose.onNodeWithText("First").performTouchInput { longClick() }
        compose.waitUntil(5000) { compose.onAllNodesWithText("Delete").fetchSemanticsNodes().isNotEmpty() }
        // the other tab and back: the selection is kept
        compose.onNodeWithText("Templates").performClick()
        // First disappearing shows that the Templates tab has replaced the list.
        compose.waitUntil(5000) { compose.onAllNodesWithText("First").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Projects").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("First").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Delete").assertIsDisplayed()
        compose.onNodeWithText("Second").performClick()   // while selecting, a tap selects too
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Delete the selected projects?").fetchSemanticsNodes().isNotEmpty() }
        // Two nodes now read Delete, the toolbar's and the dialog's; onLast takes the last one
        // found, which confirms.
        compose.onAllNodesWithText("Delete").onLast().performClick()
        // the rows and folders go (polled without waiting for Compose to idle: the list may show its spinner meanwhile)
        val end = System.currentTimeMillis() + 10_000
        while (listed().size != 1 || File(root, "p1").exists() || File(root, "p2").exists()) {   // rows go before folders
            check(System.currentTimeMillis() < end) { "the projects weren't deleted" }
            // Idling the main looper runs the deletion work posted to it, and the sleep gives time
            // to work on other threads.
            shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(listOf("p3"), listed().map { it.dir })
        assertFalse(File(root, "p1").exists() || File(root, "p2").exists())
        // The kept project's folder still holds its data.json.
        assertTrue(File(root, "p3/data.json").isFile)
        // the tab shows what is left, with its toolbar back
        compose.waitUntil(5000) { compose.onAllNodesWithText("First").fetchSemanticsNodes().isEmpty() }
        // New project shows again, so the toolbar has left selection mode.
        compose.onNodeWithText("New project").assertIsDisplayed()
        compose.onNodeWithText("Third").assertIsDisplayed()
    }

    @Test fun newProjectOpensABlankDesignInTheEditor() {
        openProjectsTab()
        // Two clicks 200 ms apart make a double tap; the editor must still open only once.
        compose.onNodeWithText("New project").performTouchInput { click(); advanceEventTime(200); click() }
        compose.waitUntil(5000) { compose.onAllNodes(hasTestTag("editorCanvas")).fetchSemanticsNodes().isNotEmpty() }
        // one design, saved on leaving: back returns to the list, which shows it
        compose.runOnUiThread { activities.last().get().onBackPressedDispatcher.onBackPressed() }
        // Untitled is the title the new design is listed with after being saved on leaving.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Untitled").fetchSemanticsNodes().isNotEmpty() }
        // A single row shows the double tap created only one design.
        assertEquals(1, listed().size)
    }

    @Test fun tappingAProjectOpensItInTheEditor() {
        save("p1", "First")
        // A NavHostController built without any UI, holding just the projects and editor
        // destinations, lets the event navigate without an activity.
        val nav = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph("projects") { composable("projects") {}; composable(EditorDestination.EDITOR.route) {} }
        }
        // parametersOf passes the holder to the view model's Koin definition.
        val viewModel = koin.get<ProjectsViewModel> { parametersOf(NavControllerHolder(nav)) }
        // handleEvent is called directly with the one listed project.
        runBlocking { handleEvent(ProjectTapped(listed().single()), viewModel) }
        // The navigation takes effect once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EditorDestination.EDITOR.route, nav.currentDestination?.route)
        // The editor destination gets its setup as a JSON string argument named editorPayload.
        val payload = nav.currentBackStackEntry!!.arguments!!.getString("editorPayload")!!
        // The decoded setup must equal one made with only a ProjectReference to folder p1.
        assertEquals(CanvasSetup(project = ProjectReference("p1", true)), Json.decodeFromString(CanvasSetup.serializer(), payload))
        // The comparison uses CanvasSetup's equality, so every other field must keep its default.
        viewModel.viewModelScope.cancel()   // made outside a ViewModelStore: nothing else ends its flows
    }

    @Test fun aProjectFileOpenedWithTheAppIsImportedAndListed() {
        save("p1", "First")
        val file = File(app.cacheDir, "shared.elvibex")
        // Zips the contents of p1's folder at the archive root, with no folder prefix.
        ZipOutputStream(file.outputStream()).use { ZipInteractor.addToZip(File(root, "p1"), "", it) }
        // Starting MainActivity with a VIEW intent for the file begins the import.
        activities += Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup()
        val data = File(root, "p1/data.json").readText()
        // Waits for a second project whose data.json equals p1's, comparing the whole text.
        compose.waitUntil(5000) { listed().size == 2 && File(root, "${listed().first { it.dir != "p1" }.dir}/data.json").let { it.isFile && it.readText() == data } }   // the row comes before its files
        val imported = listed().first { it.dir != "p1" }
        // An imported project is titled New project, not the original's First.
        assertEquals("New project", imported.title)
        assertEquals(File(root, "p1/data.json").readText(), File(root, "${imported.dir}/data.json").readText())
        // the activity made again (a rotation) does not import the file once more
        activities.last().recreate()
        // Twenty rounds of idle plus 50 ms sleeps give a repeated import time to show up in the
        // count.
        repeat(20) { compose.waitForIdle(); Thread.sleep(50) }
        assertEquals(2, listed().size)
        // a file that can't be read (gone by the time the app opens) is not imported, and the app opens as usual
        activities += Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(File(app.cacheDir, "gone.elvibex")))).setup()
        repeat(20) { compose.waitForIdle(); Thread.sleep(50) }
        // The missing file adds no project.
        assertEquals(2, listed().size)
    }

    @Test fun aZipWithAnEntryOutsideTheTargetIsRefused() {
        // From a new project folder under root, two levels up is root's parent, where the assert
        // below looks; importProject must return a failure for this entry.
        val result = runBlocking { koin.get<ProjectManager>().importProject(zip("../../escaped.txt" to "x").path) }
        assertTrue(result.isFailure)
        assertFalse(File(app.filesDir, "elvibex/escaped.txt").exists())
        // Nothing is listed, so the failed import left no row behind.
        assertTrue(listed().isEmpty())
    }

    @Test fun aZipWithoutDataJsonIsStoredButItsProjectDoesNotRead() {
        // The cast reaches the repository's loadProject, which the ProjectManager type does not
        // declare here.
        val manager = koin.get<ProjectManager>() as Manager
        // The import succeeds with only a cover entry and returns the new folder's name.
        val dir = runBlocking { manager.importProject(zip("cover.png" to "x").path) }.getOrThrow()
        assertEquals(listOf(dir), listed().map { it.dir })
        // Loading that folder fails, since it has no data.json.
        assertTrue(runBlocking { manager.loadProject(dir) }.isFailure)
    }
}
