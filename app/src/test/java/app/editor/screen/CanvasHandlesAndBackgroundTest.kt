/*
 * Drives the real editor screen over a real EditorViewModel taken from Koin, with the screen's
 * state collected from the view model's flows. One test opens the background category, taps the
 * first colour swatch and waits for the first layer's solid fill to turn black. The other adds a
 * text layer and drags its handles through the canvas node: a corner drag must scale it about its
 * top-left corner, and a side drag must rewrap it wider. open() must run first in every test,
 * because tearDown cancels the view model's scope and destroys the activity it set up.
 */
package app.editor.screen

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.graphics.Color
import app.editor2.BackgroundCategory
import app.editor2.SolidColor
import app.model.FillType
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.viewModelScope
import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.editor.EditorViewModel
import app.editor.actions.handleBox
import app.editor.event.WritingTextAdded
import app.project.ProjectManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The editor screen's canvas and background sheet over the real view model: corner handles, background colours. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CanvasHandlesAndBackgroundTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Only built here; open() sets it up, and tearDown pauses, stops and destroys it.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)
    private lateinit var vm: EditorViewModel

    /**
     * The view model's scope is cancelled before its activity is destroyed, and Adapty and Koin
     * are reset last so the next test starts from fresh global state.
     */
    @After fun tearDown() {
        vm.viewModelScope.cancel()
        activity.pause().stop().destroy()
        com.adapty.Adapty.resetForTests()
        stopKoin()
    }

    /**
     * Each round runs the main looper's pending tasks, which is where the view model's updates
     * land, then waits for compose, for up to 500 rounds of 20 ms.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(20)
        }
        error("timed out waiting for $what")
    }

    /** A blank canvas on the editor screen with the background sheet's panel, over a new project. */
    private fun open() {
        val koin = GlobalContext.get()
        val dir = runBlocking { koin.get<ProjectManager>().loadProjectDirs().getOrThrow() }
        // A fresh project folder for each test, so every test starts on a blank canvas.
        vm = koin.get { parametersOf(CanvasSetup(1f, ProjectReference(dir, true))) }
        activity.setup().get().contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        activity.get().setContent {
            val state by vm.editorStateFlow.collectAsState()
            val selected by vm.selectedLayerState.collectAsState()
            // The actions object is remembered so that recomposition does not build a new one each
            // time the state changes.
            EditorScreen(state, selected, remember { EditorViewModelActions(vm) })
        }
        // The canvas counts as ready once the view model holds its first layer.
        idleUntil("the canvas") { vm.editorStateFlow.value.layers.isNotEmpty() }
    }

    @Test fun theBackgroundCategorysColourRowColoursTheCanvas() {
        open()
        compose.onNodeWithText(BackgroundCategory.INSTANCE.label).performClick()
        idleUntil("the colours") { compose.onAllNodesWithTag("swatch:0").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("swatch:0").performClick()   // black
        idleUntil("the black background") {
            ((vm.editorStateFlow.value.firstLayer?.fillType as? FillType.BasicFill)?.fillModel?.color as? SolidColor)?.color == Color.Black.value.toLong()
        }
    }

    @Test fun aDragOnACornerHandleResizesTheLayerInsteadOfMovingIt() {
        open()
        vm.dispatchEvent(WritingTextAdded("Resize me", null, TextStyle()))
        idleUntil("the text layer") { vm.selectedLayerState.value != null }
        val box = handleBox(vm.selectedLayerState.value!!)
        compose.onNodeWithTag("editorCanvas").performTouchInput {
            // Scales canvas units to node pixels: a node 500 px wide over a 1000-unit canvas gives
            // 0.5.
            val toNode = width / vm.editorStateFlow.value.canvasSize.width
            down(box.bottomRight * toNode)
            // Four steps of a quarter box width drag the corner one full box width to the right; a
            // box 100 wide should become 200.
            repeat(4) { moveBy(Offset(box.width * toNode / 4, 0f)) }
            up()
        }
        // Waiting on the layer's width, not on the selection, shows that the drag resized the
        // layer.
        idleUntil("the resize") { handleBox(vm.editorStateFlow.value.layers[1]).width > box.width }
        // twice as wide and high, its top-left corner where it was
        val resized = handleBox(vm.editorStateFlow.value.layers[1])
        assertEquals(box.width * 2, resized.width, 1f)
        assertEquals(box.height * 2, resized.height, 1f)
        assertEquals(box.topLeft.x, resized.topLeft.x, 0.5f)
        assertEquals(box.topLeft.y, resized.topLeft.y, 0.5f)
        // The resized layer stays the selected one.
        assertEquals(vm.editorStateFlow.value.layers[1].layerId, vm.selectedLayerState.value?.layerId)
        // a text's left side handle re-wraps it wider
        compose.onNodeWithTag("editorCanvas").performTouchInput {
            val toNode = width / vm.editorStateFlow.value.canvasSize.width
            // Four steps of 10 node pixels pull the left side handle outward by 40 px in total.
            down(resized.centerLeft * toNode); repeat(4) { moveBy(Offset(-10f, 0f)) }; up()
        }
        idleUntil("the re-wrap") { handleBox(vm.editorStateFlow.value.layers[1]).width > resized.width }
    }
}
