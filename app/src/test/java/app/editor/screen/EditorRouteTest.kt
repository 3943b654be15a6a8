/*
 * Runs the whole app's MainActivity under Robolectric and reaches the editor through the bottom
 * bar's Editor tab, with the real view model and real project files. The first test types a text
 * layer, survives a recreation, sets its opacity through the slider, leaves with two quick back
 * presses while the compose clock is held, and then checks the saved project. It then marks the
 * project as written by a newer version, reopens it and checks the error dialog through another
 * recreation. The second test rebuilds the activity from a saved Bundle alone, as after the
 * process was killed, and checks that the next design still saves. tearDown destroys whichever
 * activity controller the test ended with.
 */
package app.editor.screen

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.elvibex.app.android.MainActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The editor from the bottom bar's Editor tab, on the real view model. */
@RunWith(RobolectricTestRunner::class)
class EditorRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * The variable is reassignable because the second test replaces the controller with one
     * rebuilt from saved state, and tearDown must destroy that newer one.
     */
    private var activity = Robolectric.buildActivity(MainActivity::class.java)

    @After fun tearDown() {
        activity.pause().stop().destroy()
        stopKoin()
    }

    private fun waitFor(text: String) = waitFor(hasText(text))

    /**
     * Polls up to 300 rounds: it runs the main looper, waits for compose, and sleeps 20 ms until
     * some node matches, so it fails after about six seconds plus idle time.
     */
    private fun waitFor(matcher: SemanticsMatcher) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $matcher")
    }

    @Test fun theEditorTabOpensABlankCanvasATextLayerIsTypedItsOpacitySetAndClosingReturns() {
        activity.setup()
        activity.get().contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        compose.onNodeWithText("Editor").performClick()
        waitFor("Edit image")
        compose.onNodeWithTag("editorCanvas").assertIsDisplayed()
        compose.onNodeWithText("Edit text").performClick()
        compose.onNodeWithTag("textField").performTextInput("Hello")
        // what was typed stays when the activity is made again (a rotation)
        activity.recreate()
        waitFor(hasTestTag("textField") and hasText("Hello"))
        compose.onNodeWithText("Done").performClick()
        // the new layer is selected: its tools show; the opacity tool's sheet sets its opacity
        waitFor(hasTestTag("tools"))
        // The tools row scrolls, so the Opacity item is scrolled into view before it is tapped.
        compose.onNodeWithTag("tools").performScrollToNode(hasText("Opacity"))
        compose.onNodeWithText("Opacity").performClick()
        waitFor("Opacity 100%")
        compose.onNodeWithTag("Opacity").performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        compose.onNodeWithTag("tools").performScrollToNode(hasText("Font size"))
        // Switching to another tool and back reopens the sheet, so seeing 50% afterwards shows
        // that the value was kept on the layer, not just in the slider.
        compose.onNodeWithText("Font size").performClick()
        compose.onNodeWithTag("tools").performScrollToNode(hasText("Opacity"))
        compose.onNodeWithText("Opacity").performClick()
        waitFor("Opacity 50%")
        // the system's back pressed twice while the design saves: each leaves once saved, the second while the editor's
        // exit still runs (the clock held); only the editor is left, the home under it stays
        compose.mainClock.autoAdvance = false
        compose.runOnUiThread { repeat(2) { activity.get().onBackPressedDispatcher.onBackPressed() } }
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        compose.mainClock.autoAdvance = true
        // The Retry text marks the screen under the editor, which the editor's exit returns to.
        waitFor("Retry")
        // the new design was saved in its own project folder, with its background and the text layer
        val data = java.io.File(activity.get().filesDir, "elvibex/projects").listFiles().orEmpty()
            .map { java.io.File(it, "data.json") }.single { it.isFile }
        val saved = data.readText()
        assertTrue(saved, "Hello" in saved && "background" in saved.lowercase())
        // saved again by a newer version, the project is refused on opening with the error dialog, which OK dismisses
        data.writeText(saved.replace(Regex("\"version\":[0-9.]+"), "\"version\":9.0"))
        compose.onNodeWithText("Projects").performClick()
        waitFor("Untitled")
        compose.onNodeWithText("Untitled").performClick()
        waitFor(app.exception.NewerVersionException.message!!)
        // the dialog is the editor's state: it stays when the activity is made again (a rotation)
        activity.recreate()
        waitFor(app.exception.NewerVersionException.message!!)
        compose.onNodeWithText("OK").performClick()
        waitFor(hasTestTag("editorCanvas"))
        // After OK, the editor canvas remains and the dialog is gone.
        compose.onNodeWithText("OK").assertDoesNotExist()
    }

    @Test fun theEditorMadeAgainAfterItsProcessWentLoadsItsDesignAndSavesWhatIsAdded() {
        activity.setup()
        activity.get().contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        compose.onNodeWithText("Editor").performClick()
        waitFor("Edit image")
        // the process stopped in the background: the activity is made from its saved state, without its view models
        val saved = android.os.Bundle()
        // The state is saved into the Bundle before the activity is destroyed, and the new
        // controller is set up only from that Bundle, so no view model instance carries over.
        activity.saveInstanceState(saved).pause().stop().destroy()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup(saved)
        compose.onNodeWithText("Edit text").performClick()
        compose.onNodeWithTag("textField").performTextInput("World")
        compose.onNodeWithText("Done").performClick()
        waitFor(hasTestTag("tools"))
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Leave").performClick()
        waitFor("Retry")
        // single fails unless exactly one project folder exists, the design made after the
        // restore.
        val data = java.io.File(activity.get().filesDir, "elvibex/projects").listFiles().orEmpty().single()
        assertTrue("World" in java.io.File(data, "data.json").readText())
    }
}
