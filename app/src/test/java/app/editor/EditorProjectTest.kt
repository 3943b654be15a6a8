/*
 * Robolectric test of saving and reopening projects through the app's Koin graph. The app's own
 * Application starts Koin, so GlobalContext supplies ProjectRepository, ProjectManager and the
 * editors. A project written with a cover is read back through ProjectManager.loadProject. It is
 * then opened and saved through openEditor, and a freshly handed-out directory shows that a new
 * design keeps its canvas ratio when reopened.
 */
package app.editor

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.project.ProjectManager
import app.projects.ProjectRepository
import com.elvibex.entities.Info
import com.elvibex.entities.Project
import com.elvibex.entities.Size
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Opening a saved project: the editor reads it back through ProjectManager.loadProject. */
@RunWith(RobolectricTestRunner::class)
class EditorProjectTest {
    /**
     * Stops the Koin started by the application, so the next test's application can start it
     * again.
     */
    @After fun stop() = stopKoin()

    @Test fun aSavedProjectLoadsBackANewOneIsEmptyAMissingOneFails() = runBlocking {
        val koin = GlobalContext.get()
        val project = Project(Size(1.5f, title = "Poster", lockGrid = false, invert = false), Info(2.0), emptyList())
        // Writes the project with an 8 by 8 cover under the dir "saved".
        koin.get<ProjectRepository>().createProjectWithCover(project, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).asImageBitmap(), "saved")
        val manager = koin.get<ProjectManager>()
        assertEquals(project, manager.loadProject("saved").getOrThrow())
        // A dir handed out by loadProjectDirs loads as a success holding null, while a name that
        // was never written gives a failure.
        assertNull(manager.loadProject(manager.loadProjectDirs().getOrThrow()).getOrThrow())
        assertTrue(manager.loadProject("missing").isFailure)
        // opened in the editor and saved again, it keeps its title
        val editor = app.filter.openEditor("saved")
        // join waits until the save has finished, so the load below reads the saved file.
        editor.saveProjectAsync().join()
        assertEquals("Poster", manager.loadProject("saved").getOrThrow()!!.size.title)
        // a new design of another shape opens again in that shape
        val dir = manager.loadProjectDirs().getOrThrow()
        // Opened with the ratio 1.2, a new design gets a canvas of that shape.
        val made = app.filter.openEditor(dir, 1.2f)
        made.saveProjectAsync().join()
        val again = app.filter.openEditor(dir)
        // Reopened with no ratio given, the canvas width over height is still 1.2, to within
        // 0.001.
        assertEquals(1.2f, again.editorStateFlow.value.canvasSize.let { it.width / it.height }, 1e-3f)
        // These view models are not cleared by any lifecycle, so their scopes are cancelled here.
        listOf(editor, made, again).forEach { it.viewModelScope.cancel() }
    }
}
