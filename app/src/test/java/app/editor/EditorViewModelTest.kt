/*
 * Robolectric tests that drive EditorViewModel through dispatchEvent, in the same way the editor
 * screen does, and check editorStateFlow, the selection and emitted effects. The view model comes
 * from the app's Koin graph, built with parametersOf(CanvasSetup). Most tests open a blank 400 by
 * 400 canvas first, as openBlank does, and then need InitializeEditor before they touch any layer.
 * Work posted to the main looper runs when send idles it. Work on other dispatchers is polled for
 * with await. Images are served by the nested Images provider, and saved projects are checked
 * through data.json under the files directory. stop() cancels the view model and resets the Koin
 * and Adapty state between tests.
 */
package app.editor

import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.canvas.CanvasSetup
import app.canvas.GestureState
import app.canvas.ProjectReference
import app.common.PackedSizeFactory
import app.editor.event.BlendModeChanged
import app.editor.event.BottomOptionClicked
import app.editor.event.CanvasSizeChanged
import app.editor.event.CanvasTapped
import app.editor.event.DuplicateSelected
import app.editor.event.EditorEvent
import app.editor.event.FontSizeChanged
import app.editor.event.AlignmentChanged
import app.editor.event.LineSpacingChanged
import app.editor.event.BackPressed
import app.editor.event.DismissSelection
import app.action.CloseEditor
import app.action.ShowErrorDialog
import stubs.StubServer
import com.elvibex.entities.TextAlignment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.editor.event.FillColorValueChanged
import app.editor.event.FillStyleChanged
import app.editor.event.BackgroundFillChanged
import app.editor2.SolidColor
import app.model.BackgroundFillModel
import app.model.FillModel
import com.elvibex.entities.ContentFillStatus
import app.editor.event.GestureChange
import app.editor.event.BackgroundLayerColorValueChanged
import app.editor.event.BackgroundSelected
import app.editor2.BackgroundCategory
import app.model.FillType
import app.toolbar.BackgroundOption
import com.elvibex.editor.models.BottomSheetType
import app.editor.event.SelectionViewGrabDragEnded
import app.editor.event.SelectionViewGrabDragged
import app.editor.actions.handleBox
import app.editor3.TouchHandler
import app.editor.event.InitializeEditor
import app.editor.event.MediaFileSelected
import app.editor.event.OpacityChanged
import app.editor.event.RemoveSelected
import app.editor.event.ReorderLayers
import app.editor.event.WritingTextAdded
import app.editor2.CropPreset
import app.editor2.TextTool
import app.gesture.GestureChanges
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import app.layer.MultiplyBlendMode
import app.layer.TextLayer2
import app.project.ProjectManager
import app.projects4.ProjectDao
import com.elvibex.entities.TextLayer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import kotlinx.coroutines.launch
import app.action.SaveProjectToDisk as ShowSave
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The editor's jobs through EditorViewModel, as the editor screen calls it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorViewModelTest {
    /**
     * Set by openBlank or by the test itself, and replaced when a project is reopened; stop()
     * cancels its scope, so every test must assign it.
     */
    private lateinit var vm: EditorViewModel
    /**
     * The project directory handed out by ProjectManager; tests read its data.json and reopen it.
     */
    private lateinit var dir: String

    @After fun stop() {
        // Cancels any saving or loading coroutines still running, so they cannot outlast the test.
        vm.viewModelScope.cancel()
        // The PDF and 8K export test marks the user as paid, and this reset keeps that from
        // reaching later tests.
        com.adapty.Adapty.resetForTests()
        stopKoin()
    }

    /**
     * Polls for up to 10 seconds. Each pass idles the main looper so posted work runs, and sleeps
     * 10 ms so work on background dispatchers can go on. On timeout it fails with a message naming
     * what.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    private fun send(event: EditorEvent) {
        vm.dispatchEvent(event)
        // Runs whatever the event posted to the main looper, so synchronous state changes can be
        // asserted at once; work on other dispatchers still needs await.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Read again on every access, so it always shows the latest state.
     */
    private val state get() = vm.editorStateFlow.value

    /** A blank canvas of ratio 1 in a 400 by 400 dp container: its padded side is 392 px. */
    private fun openBlank(): EditorViewModel {
        val koin = GlobalContext.get()
        // A fresh, empty project directory for each test.
        dir = runBlocking { koin.get<ProjectManager>().loadProjectDirs().getOrThrow() }
        // Koin builds the view model from a canvas ratio of 1 and a reference to that directory.
        vm = koin.get { parametersOf(CanvasSetup(1f, ProjectReference(dir, true))) }
        // The container size is packed into one value; at 400 by 400 the padded canvas is 392 on
        // each side.
        send(InitializeEditor(PackedSizeFactory.pack(400f, 400f)))
        // The background layer appears once initialization has finished.
        await("the canvas") { state.layers.isNotEmpty() }
        return vm
    }

    /**
     * Taps at (x, y) in canvas pixels, with both flags false.
     */
    private fun tap(x: Float, y: Float) = send(CanvasTapped(PackedSizeFactory.pack(x, y), false, false))

    /**
     * The text tool opens the writing view first. WritingTextAdded with a null target then adds a
     * new layer at index 1, above the background.
     */
    private fun addText(text: String): TextLayer2 {
        send(BottomOptionClicked(TextTool.INSTANCE))
        assertTrue(state.showWritingView.first)
        send(WritingTextAdded(text, null, TextStyle()))
        await("the text layer") { state.layers.size == 2 }
        return state.layers[1] as TextLayer2
    }

    /** A picked image as the gallery gives it: a PNG of one colour behind content://test.images. */
    private fun serveImage(width: Int, height: Int, color: Int) {
        // Each call writes a new temporary PNG, so every pick's content is known.
        val file = File.createTempFile("pick", ".png")
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        // Registers the Images provider under the authority test.images.
        Robolectric.setupContentProvider(Images::class.java, "test.images")
        // The file sits in the companion object, so every URI under the authority serves it,
        // whatever its path ("pick.png", "background.png").
        Images.file = file
    }

    @Test fun blankCanvasOpensWithItsBackgroundAndTakesATextLayerWhoseTextIsEdited() {
        openBlank()
        val background = state.layers.single() as BackgroundLayer2
        assertEquals(392f, background.frame.width)
        assertTrue(state.isEditorInitialized)
        val text = addText("Hello")
        assertEquals("Hello", text.text.text)
        // A newly added text layer becomes the selection.
        assertEquals(text, vm.selectedLayerState.value)
        // The font size is 8% of the canvas side: 392 × 0.08 = 31.36 px.
        assertEquals(392f * 0.08f, text.fontSizePx)
        // the box fits the text on one line, about the canvas centre
        assertTrue(text.frame.width > text.frame.height && text.frame.height < 2.5f * text.fontSizePx)
        // Centred horizontally: left plus half the width is 196 = 392 / 2, to within 1 px.
        assertEquals(196f, text.frame.x + text.frame.width / 2, 1f)
        // Passing the existing layer as the target edits that layer instead of adding one.
        send(WritingTextAdded("Bye", text, TextStyle()))
        await("the edit") { (state.layers[1] as TextLayer2).text.text == "Bye" }
        assertEquals(text.layerId, state.layers[1].layerId)
        // The same layer id is kept, and the shorter text "Bye" gives a narrower box.
        assertTrue(state.layers[1].frame.width < text.frame.width)
    }

    @Test fun pickedImageBecomesAnImageLayerFittedAtTheCentreAndIsReplacedByTheNextPick() {
        openBlank()
        serveImage(200, 100, android.graphics.Color.RED)
        send(MediaFileSelected("content://test.images/pick.png", null))
        await("the image layer") { state.layers.size == 2 }
        val image = state.layers[1] as ImageLayer2
        // 2:1 fitted into 392 wide, halved and centred
        assertEquals(196f, image.frame.width)
        assertEquals(98f, image.frame.height)
        assertEquals(Offset(196f, 196f), image.frame.center)
        // The picked image is copied to a local file, and imageUri holds that file's path.
        assertTrue(File(image.imageUri!!).exists())
        // drawn on the canvas as export draws it
        val bitmap = runBlocking { vm.loadBitmapAsync(DpSize(392.dp, 392.dp)) }.asAndroidBitmap()
        assertEquals(android.graphics.Color.RED, bitmap.getPixel(196, 196))
        // The image covers y 147 to 245 (196 ± 49), so y 20 lies above it and shows the white
        // background.
        assertEquals(android.graphics.Color.WHITE, bitmap.getPixel(196, 20))
        // picked again while the image is selected, the new image takes its place
        send(MediaFileSelected("content://test.images/pick.png", null))
        await("the replacement") { state.layers[1].layerId != image.layerId }
        assertEquals(2, state.layers.size)
        // The new layer points at a new local copy, not the old image's file.
        assertTrue((state.layers[1] as ImageLayer2).imageUri != image.imageUri)
        // a tapped placeholder (as templates hold, in a corner) asks for a picture to take its place
        val placeholder = (state.layers[1] as ImageLayer2).copy(media = com.elvibex.entities.Media.ImagePlaceholder("p.png"), frame = app.model.FrameModel(20f, 30f, 100f, 120f))
        // Places the placeholder straight into the state, without any event.
        vm.editorState.update { it.copy(layers = listOf(state.layers[0], placeholder)) }
        // The tap below starts with nothing selected.
        vm.clearSelectedLayer()
        // UNDISPATCHED starts the async at once on this thread, up to its first suspension, so it
        // is already collecting when the tap emits PickMediaFile.
        val asked = vm.viewModelScope.async(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) { vm.eventFlowReadOnly.first { it is app.action.PickMediaFile } }
        tap(70f, 90f)
        await("the picker") { asked.isCompleted }
        // The picker request names the placeholder as the layer the picked image will replace.
        assertEquals(placeholder.layerId, (runBlocking { asked.await() } as app.action.PickMediaFile).replacingLayerWithId)
        // the picture picked for it takes its place
        send(MediaFileSelected("content://test.images/pick.png", placeholder.layerId))
        await("the placeholder replaced") { state.layers.size == 2 && state.layers[1].layerId != placeholder.layerId }
        // in the placeholder's place and size (it was put at the canvas' centre)
        assertEquals(placeholder.frame, state.layers[1].frame)
    }

    @Test fun tappedLayerIsSelectedMovedScaledDuplicatedAndRemoved() {
        openBlank()
        val text = addText("Tap")
        vm.clearSelectedLayer()
        // The text is centred on the canvas, so a tap at its middle selects it.
        tap(196f, 196f)
        assertEquals(text.layerId, vm.selectedLayerState.value?.layerId)
        // A zoom gesture with a pan of (10, 5) and a zoom of 2: the top-left moves by the pan
        // alone, and the zoom goes into layerTransform rather than into the frame.
        send(GestureChange(GestureState.Zoom(GestureChanges(Offset.Zero, 2f, Offset(10f, 5f), 0f, 0f, 0f))))
        val moved = state.layers[1]
        assertEquals(text.frame.topLeft + Offset(10f, 5f), moved.frame.topLeft)
        assertEquals(2f, moved.layerTransform.scaleX)
        // The copy is added at index 2 with a new id.
        send(DuplicateSelected)
        await("the copy") { state.layers.size == 3 }
        assertTrue(state.layers[2].layerId != text.layerId)
        // The copy is the one removed, so the duplicate was selected; the original is left.
        send(RemoveSelected)
        await("the removal") { state.layers.size == 2 }
        assertEquals(text.layerId, state.layers[1].layerId)
        // a tap outside every layer but the background with a selection deselects
        tap(196f, 196f)
        // (5, 5) is far from the centred text and hits only the background, so the selection
        // clears.
        tap(5f, 5f)
        assertEquals(null, vm.selectedLayerState.value)
    }

    @Test fun reorderedLayersKeepTheSelectionAndAreSavedInTheirNewOrder() = runBlocking {
        openBlank()
        val one = addText("One")
        send(BottomOptionClicked(TextTool.INSTANCE))
        send(WritingTextAdded("Two", null, TextStyle()))
        await("the second text") { state.layers.size == 3 }
        // Background, "One", "Two", in their added order.
        val (background, _, two) = state.layers
        // The new order goes with the id of the layer to keep selected.
        send(ReorderLayers(listOf(background, two, one), two.layerId))
        assertEquals(listOf(background, two, one).map { it.layerId }, state.layers.map { it.layerId })
        assertEquals(two.layerId, vm.selectedLayerState.value?.layerId)
        vm.saveProjectAsync().join()
        val json = File(vm.platformCommons.getFilesDirPath() + "/elvibex/projects/$dir/data.json").readText()
        // "Two" must occur in the JSON, and before "One", so the file holds the new order; the
        // JSON is the failure message.
        assertTrue(json, json.indexOf("\"Two\"") in 0 until json.indexOf("\"One\""))
    }

    @Test fun opacityBlendFontSizeFillShadowAndTextBackgroundGoToTheSelectedLayer() {
        openBlank()
        addText("Style")
        send(OpacityChanged(0.5f))
        send(BlendModeChanged(MultiplyBlendMode.INSTANCE))
        // Waits for the blend mode; the opacity set before it is checked after the wait.
        await("the style") { state.layers[1].blendingMode == MultiplyBlendMode.INSTANCE }
        assertEquals(0.5f, state.layers[1].opacity)
        // the form's size is the size shown: at scale 2 a size of 20 is 10 in the layer
        send(GestureChange(GestureState.Zoom(GestureChanges(Offset.Zero, 2f, Offset.Zero, 0f, 0f, 0f))))
        send(FontSizeChanged(20f))
        assertEquals(10f, (state.layers[1] as TextLayer2).fontSizePx, 1e-4f)
        // text colour, shadow and text background
        val red = SolidColor(Color.Red.value.toLong())
        send(FillColorValueChanged(color = red))
        // Sets the shadow: its fill colour and a blur of 3.
        send(FillStyleChanged(color = red, blur = 3f))
        // A red fill at 0.5 with status ACTIVE and a corner radius of 4 becomes the text's
        // background fill.
        send(BackgroundFillChanged(BackgroundFillModel(FillModel(red, 0.5f, ContentFillStatus.ACTIVE), 4f)))
        val styled = state.layers[1] as TextLayer2
        assertEquals(red, styled.fillContent.color)
        assertEquals(3f, styled.shadowValue.blur)
        assertEquals(red, styled.shadowValue.fill.color)
        assertEquals(4f, styled.backgroundFill.cornerRadius)
        send(AlignmentChanged(TextAlignment.Center))
        send(LineSpacingChanged(40f))
        assertEquals(TextAlignment.Center, (state.layers[1] as TextLayer2).text.alignment)
        // the spacing too is the one shown: at scale 2, 40 is 20 in the layer
        assertEquals(20f, (state.layers[1] as TextLayer2).lineSpacingPx)
        // mirrored, the size shown is at the smaller scale: at -1 by 0.5 a size of 20 is 40 in the layer
        send(app.editor.event.TransFormChanged(0f, 0f, PackedSizeFactory.pack(-1f, 0.5f)))
        // The smaller absolute scale is used: min(|-1|, 0.5) = 0.5, and 20 / 0.5 = 40.
        send(FontSizeChanged(20f))
        assertEquals(40f, (state.layers[1] as TextLayer2).fontSizePx, 1e-4f)
    }

    @Test fun aCornerHandleScalesAboutTheOppositeCornerDownToTheMinimumAndASideHandleRewrapsText() {
        openBlank()
        val text = addText("Two words")
        // a side grab of a text layer narrows the box its text wraps in, about the same centre
        send(SelectionViewGrabDragged(TouchHandler.LeftResizer, PackedSizeFactory.pack(text.frame.width * 0.4f, 0f)))
        val wrapped = state.layers[1]
        assertEquals(text.frame.width * 0.6f, wrapped.frame.width, 0.01f)
        assertEquals(text.frame.center.x, wrapped.frame.center.x, 0.01f)
        // The narrower box rewraps the text onto more lines, so it grows taller; free resizing
        // lasts while the drag goes on.
        assertTrue(wrapped.frame.height > text.frame.height && vm.handleState.value.isFreeResizing)
        send(SelectionViewGrabDragEnded(TouchHandler.LeftResizer))
        // The drag end turns free resizing off.
        assertTrue(!vm.handleState.value.isFreeResizing)
        // the bottom-right corner dragged its width further doubles the box, the top-left stays
        val box = handleBox(wrapped)
        // Dragging x by one box width doubles both sides, the top-left stays put, and scaleX
        // becomes 2.
        send(SelectionViewGrabDragged(TouchHandler.BottomRight, PackedSizeFactory.pack(box.width, 0f)))
        val grown = handleBox(state.layers[1])
        assertEquals(box.width * 2, grown.width, 0.01f)
        assertEquals(box.height * 2, grown.height, 0.01f)
        assertEquals(box.topLeft.x, grown.topLeft.x, 0.01f)
        assertEquals(2f, state.layers[1].layerTransform.scaleX, 1e-4f)
        // the top-left corner dragged past the other stops at 10 wide (in dp), the ratio kept
        send(SelectionViewGrabDragged(TouchHandler.TopLeft, PackedSizeFactory.pack(1000f, 0f)))
        val least = handleBox(state.layers[1])
        assertEquals(10f * state.screenDensity.density, least.width, 0.01f)
        // The height keeps the grown box's ratio, and the bottom-right corner stays anchored.
        assertEquals(least.width * grown.height / grown.width, least.height, 0.01f)
        assertEquals(grown.bottomRight.y, least.bottomRight.y, 0.01f)
    }

    @Test fun theBackgroundCategorySetsTheCanvasColourOrAPickedImage() {
        openBlank()
        send(BottomOptionClicked(BackgroundCategory.INSTANCE))
        // The background category opens the background form sheet.
        assertEquals(BottomSheetType.Form(BackgroundOption.INSTANCE), state.bottomSheetType)
        send(BackgroundLayerColorValueChanged(SolidColor(Color.Red.value.toLong())))
        // Renders afresh on each call, so every assertion sees the current state.
        val drawn = { runBlocking { vm.loadBitmapAsync(DpSize(392.dp, 392.dp)) }.asAndroidBitmap() }
        // (5, 5) is a canvas corner, away from any layer other than the background.
        assertEquals(android.graphics.Color.RED, drawn().getPixel(5, 5))
        // a picked image covers the whole canvas
        serveImage(20, 10, android.graphics.Color.BLUE)
        // The picked image fills the existing background layer instead of adding a layer.
        send(BackgroundSelected("content://test.images/background.png", null))
        await("the background image") { (state.layers[0] as BackgroundLayer2).fillType is FillType.ImageFill }
        assertEquals(1, state.layers.size)
        assertEquals(android.graphics.Color.BLUE, drawn().getPixel(5, 5))
        // Both (5, 5) and (380, 380) are blue, so the 2:1 image covers the whole 392 square.
        assertEquals(android.graphics.Color.BLUE, drawn().getPixel(380, 380))
        // saved, the project opens again with its background image
        runBlocking { vm.saveProjectAsync().join() }
        // The old view model is cancelled before a new one opens the same directory.
        vm.viewModelScope.cancel()
        vm = GlobalContext.get().get { parametersOf(CanvasSetup(1f, ProjectReference(dir, true))) }
        send(InitializeEditor(PackedSizeFactory.pack(400f, 400f)))
        await("the saved background") { state.layers.isNotEmpty() }
        assertTrue((state.layers[0] as BackgroundLayer2).fillType is FillType.ImageFill)
        assertEquals(android.graphics.Color.BLUE, drawn().getPixel(5, 5))
    }

    @Test fun backWithNoSheetOpenSavesAndClosesTheEditor() = runBlocking {
        openBlank()
        addText("Back")
        // Clears the selection first, so the back press meets no open sheet or selection.
        send(DismissSelection)
        // The collector starts on IO before BackPressed, so the CloseEditor effect is caught.
        val closed = async(Dispatchers.IO) { vm.eventFlow.first { it == CloseEditor } }
        send(BackPressed)
        await("the close") { closed.isCompleted }
        val json = File(vm.platformCommons.getFilesDirPath() + "/elvibex/projects/$dir/data.json").readText()
        // By the time the editor closes, the text has been saved.
        assertTrue(json, json.contains("Back"))
    }

    @Test fun canvasSizePresetRescalesTheLayers() {
        openBlank()
        val text = addText("Size")
        // The 9:16 preset with a project size of 1080 by 1920.
        send(CanvasSizeChanged(CropPreset("9:16", null, androidx.compose.ui.geometry.Size(1080f, 1920f))))
        // The project size changes to the preset's, after which the canvas is sized again.
        await("the new size") { state.projectSize.height == 1920f }
        // 392 high available: 392 * 9/16 wide
        assertEquals(220.5f, state.canvasSize.width)
        val background = state.layers[0]
        assertEquals(220.5f, background.frame.width)
        // the text keeps its size and its centre's place relative to the canvas
        assertEquals(text.frame.width, state.layers[1].frame.width)
        // The text keeps its width and stays centred: 220.5 / 2 = 110.25 across and 392 / 2 = 196
        // down.
        assertEquals(Offset(110.25f, 196f), state.layers[1].frame.center)
    }

    @Test fun savedProjectIsWrittenWithItsRowRendersToABitmapAndOpensAgain() = runBlocking {
        openBlank()
        addText("Saved")
        vm.saveProjectAsync().join()
        val json = File(vm.platformCommons.getFilesDirPath() + "/elvibex/projects/$dir/data.json").readText()
        assertTrue(json, json.contains("Saved"))
        // The saved file reads back as a project whose layer 1 is a text layer.
        val project = GlobalContext.get().get<ProjectManager>().loadProject(dir).getOrThrow()!!
        assertTrue(project.layers[1] is TextLayer)
        val row = GlobalContext.get().get<ProjectDao>().getAllProjects().first().single { it.dir == dir }
        // The DAO row stores the canvas's 392 px width.
        assertEquals(392L, row.width)
        val bitmap = vm.loadBitmapAsync(DpSize(100.dp, 100.dp))
        // (2, 2) shows the white background.
        assertEquals(Color.White.toArgb(), bitmap.asAndroidBitmap().getPixel(2, 2))
        // 100 dp renders as 100 px here.
        assertEquals(100, bitmap.width)
        // opened again, the project reads back its background and text
        vm.viewModelScope.cancel()
        vm = GlobalContext.get().get { parametersOf(CanvasSetup(1f, ProjectReference(dir, true))) }
        send(InitializeEditor(PackedSizeFactory.pack(400f, 400f)))
        await("the saved layers") { state.layers.size == 2 }
        assertEquals("Saved", (state.layers[1] as TextLayer2).text.text)
        // The font size comes back as the same 31.36 px.
        assertEquals(392f * 0.08f, (state.layers[1] as TextLayer2).fontSizePx, 1e-3f)
        assertTrue(state.layers[0] is BackgroundLayer2)
    }

    @Test fun aSavedTextOpensAgainOnItsOneLine() = runBlocking {
        openBlank()
        addText("Big sale")
        vm.saveProjectAsync().join()
        vm.viewModelScope.cancel()
        vm = GlobalContext.get().get { parametersOf(CanvasSetup(1f, ProjectReference(dir, true))) }
        send(InitializeEditor(PackedSizeFactory.pack(400f, 400f)))
        await("the saved layers") { state.layers.size == 2 }
        // its box read back a hair narrower than its 109 px line (108.99999), which broke it over two lines, the second cut off
        assertEquals(1, utils.layoutText(state.layers[1] as TextLayer2, vm.platformCommons).lineCount)
    }

    @Test fun aSavedProjectOfANewerVersionIsRefusedWithTheErrorDialog() = runBlocking {
        val koin = GlobalContext.get()
        dir = koin.get<ProjectManager>().loadProjectDirs().getOrThrow()
        vm = koin.get { parametersOf(CanvasSetup(1f, ProjectReference(dir, true))) }
        // the refusal's message is a string resource
        vm.platformCommons.application.contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        // A project whose Info holds 2.1, which the editor refuses as newer.
        val newer = com.elvibex.entities.Project(com.elvibex.entities.Size(1f, title = "new", lockGrid = false, invert = false),
            com.elvibex.entities.Info(2.1), emptyList())
        val data = File(vm.platformCommons.getFilesDirPath() + "/elvibex/projects/$dir/data.json")
        // Encoded with the app's own Json from Koin, so only the version differs from a normal
        // save.
        data.writeText(koin.get<kotlinx.serialization.json.Json>().encodeToString(com.elvibex.entities.Project.serializer(), newer))
        val error = async(Dispatchers.IO) { vm.eventFlow.first { it is ShowErrorDialog } }
        // Waits until the collector has subscribed to eventFlow, so the error dialog emitted
        // during initialization cannot go unseen.
        await("the listener") { vm.eventFlow.subscriptionCount.value > 0 }
        send(InitializeEditor(PackedSizeFactory.pack(400f, 400f)))
        await("the refusal") { error.isCompleted }
        // The dialog carries NewerVersionException's message, with the flag false.
        assertEquals(ShowErrorDialog(app.exception.NewerVersionException.message, false), error.await())
        // Nothing from the refused project is loaded.
        assertTrue(state.layers.isEmpty())
        // the editor left then doesn't write its empty canvas over the project it couldn't open
        vm.saveProjectAsync().join()
        // The newer project is still on disk after the save.
        assertTrue(data.readText(), data.readText().contains("2.1"))
    }

    @Test fun templateDownloadShowsItsProgressAndAFileWithoutAProjectIsAnError() = runBlocking {
        // Starts the local stub server that the link below points at.
        StubServer.start()
        // a file that holds no project (a template's preview image) makes the import fail
        val link = StubServer.baseUrl() + "/files/img/t1.png"
        // A reference with no directory, naming template "t1" and the download link.
        vm = GlobalContext.get().get { parametersOf(CanvasSetup(1f, ProjectReference(null, false, "t1", null, link))) }
        val error = async(Dispatchers.IO) { vm.eventFlow.first { it is ShowErrorDialog } }
        vm.downloadAndSaveAsset(DpSize(400.dp, 400.dp))
        // When downloadAndSaveAsset returns, the download view is shown and progress has reached
        // 100.
        assertTrue(state.showProjectDownload)
        assertEquals(100, state.downloadProgress)
        // The downloaded PNG holds no project, so importing it ends in the error dialog.
        await("the error") { error.isCompleted }
    }

    @Test fun pdfAnd8kExportsOfAFreeUserGoToTheirPaywallsAndAPaidPdfIsSaved() = runBlocking {
        openBlank()
        // The collector appends from the view model's scope while await reads on the test thread,
        // so the list must take both at once.
        val effects = java.util.concurrent.CopyOnWriteArrayList<Any>()
        val collector = vm.viewModelScope.launch { vm.eventFlowReadOnly.collect { effects += it } }
        send(app.editor.event.ExportImageAsPDF(PackedSizeFactory.pack(400f, 400f)))
        // For a free user, a PDF export shows the paywall on the PDF route.
        await("the PDF paywall") { effects.any { (it as? app.filter.ShowPaywall)?.route == "store/pdf_export" } }
        // A share at 7680 by 7680 shows the 8K export paywall.
        send(app.editor.event.ShareImage(PackedSizeFactory.pack(7680f, 7680f)))
        await("the 8K paywall") { effects.any { (it as? app.filter.ShowPaywall)?.route == "store/export_8k" } }
        com.adapty.Adapty.answerPaidForTests("elvibex.subscription.pro.annual:yearly")
        // Waits until the view model reports the subscription as paid.
        await("the paid state") { vm.subscriptionState.value }
        send(app.editor.event.ExportImageAsPDF(PackedSizeFactory.pack(400f, 400f)))
        // Once paid, the same PDF export emits a save of a PDF file instead of the paywall.
        await("the PDF file's save") { effects.any { it is ShowSave && it.fileType == app.export.FileType.PDF } }
        collector.cancel()
    }

    /** Serves one image file as image/png. */
    class Images : ContentProvider() {
        /**
         * Shared by every instance and set by serveImage before any URI is opened.
         */
        companion object { lateinit var file: File }
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        /**
         * Every URI opens the same file, read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Only getType and openFile serve content; the other operations return nothing and change
         * nothing.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
