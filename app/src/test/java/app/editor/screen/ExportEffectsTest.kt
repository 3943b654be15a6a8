/*
 * Checks the project share and the PDF export as they run through ExportEffects composed alone
 * over a view model taken from Koin. A fresh project folder is loaded and the editor is
 * initialised at 400 by 400. Then ExportEffects is composed, and the test waits until it collects
 * the event flow before dispatching events. The shared zip is read back through the content
 * resolver. Next the user is answered as paid, and a cancelled document request must return the
 * sheet's state to idle.
 */
package app.editor.screen

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewModelScope
import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.common.PackedSizeFactory
import app.editor.EditorViewModel
import app.editor.event.InitializeEditor
import app.editor.event.ShareProject
import app.project.ProjectManager
import java.util.zip.ZipInputStream
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Sharing the project from the editor: saved, zipped as its .elvibex file and sent; a PDF whose document is not picked ends its progress. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportEffectsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)
    private lateinit var vm: EditorViewModel

    /**
     * Cancels the view model's coroutines first, then destroys the activity, clears the paid state
     * answered during the test, and stops Koin.
     */
    @After fun stop() { vm.viewModelScope.cancel(); activity.pause().stop().destroy(); com.adapty.Adapty.resetForTests(); stopKoin() }

    /**
     * Checks before each round and names the awaited condition in the failure message, and gives
     * up after 10 s.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    @Test fun sharingTheProjectSendsItsZipWithTheSavedDesign() {
        // FileProvider keeps the roots of an earlier test's data directory
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        val koin = GlobalContext.get()
        // loadProjectDirs yields the project folder name; the view model is built on it and the
        // shared file is named after it.
        val dir = runBlocking { koin.get<ProjectManager>().loadProjectDirs().getOrThrow() }
        vm = koin.get { parametersOf(CanvasSetup(1f, ProjectReference(dir, true))) }
        // PackedSizeFactory.pack folds the 400 by 400 size into one value for the event.
        vm.dispatchEvent(InitializeEditor(PackedSizeFactory.pack(400f, 400f)))
        await("the canvas") { vm.editorStateFlow.value.layers.isNotEmpty() }
        activity.setup().get().setContent { ExportEffects(vm) }
        // Waiting for a subscriber to eventFlow means the share's effect is not emitted before
        // anything collects it.
        await("the effects' collector") { vm.eventFlow.subscriptionCount.value > 0 }

        vm.dispatchEvent(ShareProject(PackedSizeFactory.pack(400f, 400f)))
        var chooser: Intent? = null
        await("the share") { chooser = shadowOf(activity.get().application).nextStartedActivity; chooser != null }
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/zip", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared URI must end in the project folder's name and the project file extension.
        assertTrue(uri.toString(), uri.toString().endsWith("/$dir.elvibex"))
        // generateSequence stops at the first null entry, so every entry name in the zip is
        // listed.
        val names = ZipInputStream(activity.get().contentResolver.openInputStream(uri)).use { zip ->
            generateSequence { zip.nextEntry?.name }.toList()
        }
        assertTrue(names.toString(), "data.json" in names)
        // a paid PDF whose document isn't picked: nothing is exported, and the export dialog's progress ends
        com.adapty.Adapty.answerPaidForTests("elvibex.subscription.pro.annual:yearly")
        // subscriptionState turns true once the paid answer arrives, so the PDF below is
        // dispatched as a paid user's.
        await("the paid state") { vm.subscriptionState.value }
        vm.dispatchEvent(app.editor.event.ExportImageAsPDF(PackedSizeFactory.pack(400f, 400f)))
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Each poll takes one queued request, so the wait ends at the first request whose action
        // creates a document.
        await("the document's request") { request = shadowOf(activity.get()).nextStartedActivityForResult; request?.intent?.action == Intent.ACTION_CREATE_DOCUMENT }
        // A cancelled result stands for no document being picked.
        shadowOf(activity.get()).receiveResult(request!!.intent, android.app.Activity.RESULT_CANCELED, null)
        await("the progress' end") { vm.editorStateFlow.value.shareSheetActionsState is app.ui.IdleState }
    }
}
