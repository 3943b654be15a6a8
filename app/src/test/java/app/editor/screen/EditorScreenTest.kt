/*
 * Renders EditorScreen alone, with no view model: a fixed EditorState and a fake EditorActions
 * that records every request in asked, in call order. The state holds one yellow background layer
 * at 40% opacity in a 1000x1000 frame, plus five tool categories. The tests tap and drag through
 * the compose rule and compare asked with what each gesture should request; only the text entry
 * callback changes the state back. tearDown drains compose and the main looper before it destroys
 * the activity and stops Koin.
 */
package app.editor.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import app.canvas.CanvasSetup
import app.editor.event.EditorEvent
import app.editor.event.OpacityChanged
import app.editor2.BackgroundCategory
import app.editor2.CanvasSizeCategory
import app.editor2.EditElementsIcon
import app.editor2.ImageTool
import app.editor2.SolidColor
import app.editor2.TextTool
import app.editor2.ToolDefinition
import app.editor3.EditorState
import app.encoding.ElementEncoder
import app.encoding.FillEncoder
import app.encoding.FrameEncoder
import app.encoding.PaletteEncoder
import app.encoding.ShadowEncoder
import app.encoding.StrokeEncoder
import app.layer.BackgroundLayer2
import app.layer.Layer2
import app.layer.TextLayer2
import app.layer.NormalBlendMode
import app.layers.BackgroundLayerMapper
import app.model.FillModel
import app.model.FillType
import app.model.FrameModel
import app.toolbar.OpacityOption
import app.toolbar.ToolOption
import com.elvibex.editor.models.BottomSheetType
import com.elvibex.entities.ContentFillStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.junit.After
import org.koin.core.context.stopKoin
import render.layer.BackgroundDrawableLayer
import render.layer.ImageDrawableLayer

/** The editor screen as a person uses it: what it shows and what each tap asks of the editor. */
@RunWith(RobolectricTestRunner::class)
class EditorScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Nullable so that tearDown can skip the activity when a test never opened the screen.
     */
    private var activity: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    @After fun tearDown() {
        compose.waitForIdle()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        activity?.pause()?.stop()?.destroy()
        stopKoin()
    }

    /**
     * The constructor needs the full encoder chain; the opacity of 0.4 is what the opacity sheet
     * shows as 40%.
     */
    private val background = BackgroundLayer2(
        fillType = FillType.BasicFill(FillModel(SolidColor(Color.Yellow.value.toLong()), 1f, ContentFillStatus.ACTIVE)), projectId = "p",
        isSelected = false, frame = FrameModel(0f, 0f, 1000f, 1000f), opacity = 0.4f, drawer = BackgroundDrawableLayer(ImageDrawableLayer()),
        layerJson = BackgroundLayerMapper(ElementEncoder(FillEncoder(PaletteEncoder()), StrokeEncoder(FillEncoder(PaletteEncoder())),
            ShadowEncoder(FillEncoder(PaletteEncoder())), PaletteEncoder(), FrameEncoder())),
        blendingMode = NormalBlendMode.INSTANCE, currentRenderSize = Size(1000f, 1000f)
    )
    private val categories = listOf(BackgroundCategory.INSTANCE, CanvasSizeCategory.INSTANCE, ImageTool, TextTool.INSTANCE, EditElementsIcon.editElements)
    /**
     * The setContent lambda reads state.value, so compose recomposes the screen whenever a test or
     * onTextEntered replaces the state.
     */
    private val state = mutableStateOf(EditorState(CanvasSetup(), categories, layers = listOf(background)))
    private val asked = mutableListOf<Any>()

    private val actions = object : EditorActions {
        override fun onCategory(category: ToolDefinition) { asked += category }
        override fun onOption(option: ToolOption) { asked += option }
        override fun onCanvasTap(position: Offset, doubleTap: Boolean) { asked += position }
        override fun onTransform(pan: Offset, zoom: Float, rotation: Float) {}
        override fun onEvent(event: EditorEvent) { asked += event }
        override fun onClose() { asked += "close" }
        // Besides recording the text, this clears showWritingView, which is what makes the text
        // field disappear after Done.
        override fun onTextEntered(text: String, layer: TextLayer2?) { asked += text; state.value = state.value.copy(showWritingView = Pair(false, null)) }
        override fun onTextDismissed() { asked += "dismissed" }
        override fun onMeasured(width: Float, height: Float) {}
    }

    private fun open(selected: Layer2? = null) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The selected layer is fixed when opening; only state changes cause recomposition.
        activity!!.get().setContent { EditorScreen(state.value, selected, actions) }
    }

    @Test fun opensWithTheCanvasAndTheFiveCategoriesAndATapAsksForThatCategory() {
        open()
        compose.onNodeWithTag("editorCanvas").assertIsDisplayed()
        for (category in categories) compose.onNodeWithText(category.label).assertIsDisplayed()
        compose.onNodeWithText(TextTool.INSTANCE.label).performClick()
        // Only the tapped category is recorded; displaying the categories requests nothing.
        assertEquals(listOf<Any>(TextTool.INSTANCE), asked)
    }

    @Test fun aTapOnTheCanvasIsGivenInCanvasPixels() {
        open()
        // A tap at a quarter of the node's width and half its height is expected at 250 and 500,
        // so the node spans 1000 canvas pixels each way, the size of the background's frame.
        compose.onNodeWithTag("editorCanvas").performTouchInput { click(Offset(width / 4f, height / 2f)) }
        val tap = asked.single() as Offset
        assertEquals(250f, tap.x, 1f)
        assertEquals(500f, tap.y, 1f)
    }

    @Test fun theSelectedLayersToolsShowAndTheOpacitySheetSendsTheSlidersValue() {
        // Opens with the text tool's sub-tools showing and the opacity sheet as the bottom sheet,
        // and with the background layer selected.
        state.value = state.value.copy(subToolsGroups = TextTool.INSTANCE.items, bottomSheetType = BottomSheetType.Form(OpacityOption.INSTANCE))
        open(background)
        compose.onNodeWithText("Opacity 40%").assertIsDisplayed()
        compose.onNodeWithTag("Opacity").performSemanticsAction(SemanticsActions.SetProgress) { it(0.75f) }
        compose.onNodeWithText("Opacity 75%").assertIsDisplayed()
        // The slider sends its value through onEvent as an OpacityChanged event.
        assertEquals(OpacityChanged(0.75f), asked.last())
        compose.onNodeWithText(TextTool.INSTANCE.items.first().label).performClick()
        // Tapping a sub-tool goes through onOption, so the recorded item is the tool option
        // itself.
        assertEquals(TextTool.INSTANCE.items.first(), asked.last())
    }

    @Test fun closingAsksFirstStayKeepsTheEditorLeaveCloses() {
        open()
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Stay").performClick()
        // Stay dismisses the dialog without any request, so asked stays empty.
        assertTrue(asked.isEmpty())
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Leave the editor?").assertIsDisplayed()
        compose.onNodeWithText("Leave").performClick()
        assertEquals(listOf<Any>("close"), asked)
    }

    @Test fun theTextDialogSendsWhatWasTyped() {
        state.value = state.value.copy(showWritingView = Pair(true, null))
        open()
        compose.onNodeWithTag("textField").performTextInput("Hello")
        compose.onNodeWithText("Done").performClick()
        // The field disappears only because the fake onTextEntered cleared showWritingView and the
        // screen recomposed.
        compose.onNodeWithTag("textField").assertDoesNotExist()
        assertEquals(listOf<Any>("Hello"), asked)
    }
}
