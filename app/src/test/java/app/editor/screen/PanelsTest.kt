/*
 * Runs EditorRoute on its real view model inside a navigation host that also has crop and store
 * destinations that show plain text. setUp points the base URL at the stub server and creates the
 * context provider. It sets up WorkManager so that Koin's font worker factory runs work
 * synchronously, then navigates to a new design and waits for its first layers. The helpers tool,
 * sheet, tap and slide open tools and sheets and work their controls through semantics. image and
 * answerPickerWithABluePicture give the view model a 40 by 20 PNG through a test content provider.
 * The tests then read the results from the view model's state flows, from files on disk, and from
 * bitmaps drawn by coilImageLoader.render at the canvas size or at a multiple of it.
 */
package app.editor.screen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.graphics.asAndroidBitmap
import app.editor2.EyeDropColor
import app.editor2.GalleryImageItem
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import app.canvas.CanvasSetup
import com.elvibex.editor.models.BottomSheetType
import app.canvas.ProjectReference
import app.editor2.AdvancedColor
import app.editor2.SolidColor
import app.editor2.TransparentColor
import app.layer.BackgroundLayer2
import app.layer.Layer2
import app.layer.MultiplyBlendMode
import app.layer.TextLayer2
import app.model.FillType
import app.project.ProjectManager
import app.projects3.editorRoute
import com.elvibex.entities.ContentFillStatus
import com.elvibex.entities.TextAlignment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.client.modules.BaseUrlSetting
import app.crop.CROP_ROUTE
import app.editor.EditorViewModel
import app.editor.EditorViewModelTest
import app.editor.editorViewModelOf
import app.editor.event.MediaFileSelected
import app.fonts.work.FontsWorkerFactory
import app.ui.destinations.EditorDestination
import com.adapty.Adapty
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer
import java.io.File

/** The sheets' panels on the editor route (EditorRoute on its real view model, against the stand-in server). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PanelsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)
    private lateinit var nav: NavHostController
    /**
     * The getter is lazy, so it only resolves once nav has been set by the composition.
     */
    private val vm: EditorViewModel by lazy { editorViewModelOf(nav) }

    @Before fun setUp() {
        app.ui.loadNativeGraphicsOnThisThread()
        StubServer.start()
        System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl())
        val app = activity.get().application
        app.contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        // Enqueued work runs synchronously and is built by Koin's FontsWorkerFactory. This has to
        // happen before the editor composes, because the mask test reads the unique work that
        // fetches the catalogue.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(GlobalContext.get().get<FontsWorkerFactory>()).setExecutor(SynchronousExecutor()).build())
        activity.setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, "start") {
                composable("start") {}
                composable(EditorDestination.EDITOR.route) { EditorRoute(it, nav) }
                // The crop and store destinations show only text, so that reaching them can be
                // observed.
                composable(CROP_ROUTE) { Text("crop screen") }
                composable("store/{placementId}") { Text("store") }
            }
        }
        waitUntil { runCatching { nav }.isSuccess }
        nav.navigate(editorRoute(CanvasSetup(1f)))   // a new design: the route makes its project folder
        waitFor(hasTestTag("editorCanvas"))
        // The new design's first layers appear asynchronously, and every test relies on them.
        waitUntil { vm.editorStateFlow.value.layers.isNotEmpty() }
    }

    @After fun tearDown() {
        vm.viewModelScope.cancel()
        activity.pause().stop().destroy()
        System.clearProperty(BaseUrlSetting.PROPERTY)
        Adapty.resetForTests()
        stopKoin()
    }

    private fun waitUntil(until: () -> Boolean) {
        // Up to 500 rounds of Compose idling plus a 20 ms sleep make about 10 s before the test
        // fails.
        repeat(500) { compose.waitForIdle(); if (until()) return; Thread.sleep(20) }
        fail("timed out")
    }

    private fun waitFor(matcher: SemanticsMatcher) = waitUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun tool(label: String) {
        waitFor(hasTestTag("tools"))
        // The tools row is lazy, so the label is scrolled into view before it is clicked.
        compose.onNodeWithTag("tools").performScrollToNode(hasText(label))
        // Restricting the click to nodes inside the tools row keeps it off the same text
        // elsewhere, such as a sheet's title or the layers list's Delete.
        compose.onNode(hasText(label) and hasAnyAncestor(hasTestTag("tools"))).performClick()
    }

    /** A picked 40x20 photo (transparent unless coloured): the selected image layer. */
    private fun image(color: Int = 0) {
        // The default colour 0 erases the bitmap to fully transparent pixels.
        EditorViewModelTest.Images.file = File.createTempFile("pick", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The test provider serves Images.file under the "test.images" authority, which the
        // dispatched URI names.
        Robolectric.setupContentProvider(EditorViewModelTest.Images::class.java, "test.images")
        vm.dispatchEvent(MediaFileSelected("content://test.images/pick.png", null))
    }

    /**
     * Compose packs Color.Red into a ULong, and its bits are reused as the Long that SolidColor
     * holds. The sheets' swatch:2 is expected to equal it.
     */
    private val red = SolidColor(Color.Red.value.toLong())
    /**
     * The !! throws when nothing is selected, so tests read this only after a selection.
     */
    private val layer: Layer2 get() = vm.selectedLayerState.value!!
    private val text: TextLayer2 get() = layer as TextLayer2

    /**
     * By default the text is opened from the "Edit text" category. Callers can pass another
     * opener, such as the "Add text" tool.
     */
    private fun addText(typed: String = "Hello", open: () -> Unit = { compose.onNodeWithText("Edit text").performClick() }) {
        open()
        compose.onNodeWithTag("textField").performTextInput(typed)
        compose.onNodeWithText("Done").performClick()
        waitUntil { vm.selectedLayerState.value is TextLayer2 }
    }

    /** A style tool opened: the view model's sheet is its form. */
    private fun sheet(label: String) {
        tool(label)
        // The tool counts as open once the sheet type is a Form whose tool has this label.
        waitUntil { (vm.editorStateFlow.value.bottomSheetType as? BottomSheetType.Form)?.tool?.label == label }
    }

    private fun tap(matcher: SemanticsMatcher) { waitFor(matcher); compose.onNode(matcher).performClick() }

    private fun slide(tag: String, value: Float) {
        waitFor(hasTestTag(tag))
        // SetProgress sets the value in the slider's own units, such as pixels for sizes or 0 to 1
        // for opacity.
        compose.onNodeWithTag(tag).performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
    }

    @Test fun theFontToolOnATextLayerShowsTheFontsSheet() {
        addText()
        tool("Font")
        waitFor(hasTestTag("font:101"))
        // opening it refreshes the catalogue from the server into its cache
        waitUntil { File(activity.get().filesDir, "fonts_api").takeIf { it.exists() }?.readText()?.contains("serif_italic.ttf") == true }
    }

    @Test fun theFiltersSheetOnAnImageLayerShowsTheCarouselWhosePickFiltersTheCroppedLayerAndWhoseProPickOpensTheStore() {
        image()
        val image = { layer as app.layer.ImageLayer2 }
        waitUntil { vm.selectedLayerState.value is app.layer.ImageLayer2 }
        // the crop screen's result: the left half of the 40x20 photo
        vm.dispatchEvent(app.editor.event.MediaFileCropped(image().layerId, "", app.model.CropInfo2(0f, 0f, 0f, 0.5f, 1f)))
        // The crop is applied asynchronously, so the filter is tapped only after cropInfo is set.
        waitUntil { image().cropInfo != null }
        tool("Filters")
        waitFor(hasText("Mixed"))
        tap(hasText("only-orange"))
        // The carousel's label "only-orange" maps to the filter name "only_orange".
        waitUntil { image().filter?.filterName == "only_orange" }
        // The prepared image is the cropped one: half of the 40 px width by the full 20 px height
        // gives 20 by 20.
        assertEquals(listOf(20, 20), image().preparedImage!!.let { listOf(it.width, it.height) })
        // another section's pro filter opens the store, not the layer's filter; back from it, that section shows again
        tap(hasText("Miami"))
        // Several rows scroll, so the one that holds the Miami items is picked by its Miami-1
        // descendant.
        compose.onNode(androidx.compose.ui.test.hasScrollToNodeAction() and androidx.compose.ui.test.hasAnyDescendant(hasText("Miami-1")))
            .performScrollToNode(hasText("Miami-4"))
        // tapped twice, one store: back (its Close) returns to the editor
        compose.onNode(hasText("Miami-4")).performTouchInput { click(); advanceEventTime(200); click() }
        // The store opened from the filters passes "filters" as its placementId.
        waitUntil { nav.currentBackStackEntry?.arguments?.getString("placementId") == "filters" }
        // A single pop must land back on the editor, which shows that the double tap pushed only
        // one store.
        compose.runOnUiThread { nav.popBackStack() }
        waitFor(hasText("Miami-4"))
        assertEquals("only_orange", image().filter?.filterName)
    }

    @Test fun theMaskOptionShowsTheMasksPanelWhoseCatalogueItFetchesAPickedMaskMasksTheLayerApplyKeepsItAndNoneUnmasksIt() {
        image()
        // opened offline, the catalogue's fetch fails; back online, Retry fetches it
        StubServer.stop()
        tool("Shape")
        // The fetch runs as the unique work "masks_catalogue", and its finished state marks the
        // failed offline attempt.
        waitUntil { androidx.work.WorkManager.getInstance(activity.get()).getWorkInfosForUniqueWork("masks_catalogue").get().singleOrNull()?.state?.isFinished == true }
        StubServer.start()
        // The restarted server may listen at a new address, so the base URL is set again.
        System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl())
        tap(hasText("Retry"))
        waitFor(hasText("Fancy"))
        tap(androidx.compose.ui.test.hasContentDescription("circle"))
        // Picking a mask loads its bitmap asynchronously.
        waitUntil { (layer as app.layer.ImageLayer2).maskBitmap != null }
        assertEquals("circle", (layer as app.layer.ImageLayer2).mask!!.assetPath!!.id)
        // Apply leaves mask editing with the mask kept
        tap(hasText("Apply"))
        waitUntil { !(layer as app.layer.ImageLayer2).isControllingMask }
        assertEquals("circle", (layer as app.layer.ImageLayer2).mask!!.assetPath!!.id)
        tap(hasText("None"))
        waitUntil { (layer as app.layer.ImageLayer2).maskBitmap == null }
        // picked again, None's label (not under Apply) unmasks it
        tap(androidx.compose.ui.test.hasContentDescription("circle"))
        waitUntil { (layer as app.layer.ImageLayer2).isControllingMask }
        // The tap lands 10 px from the left edge of None's node, inside its label, so it does not
        // fall where Apply's area overlaps.
        compose.onNode(hasText("None")).performTouchInput { click(Offset(10f, centerY)) }
        waitUntil { (layer as app.layer.ImageLayer2).mask == null }
        // a mask picked while its file can't be had leaves the layer unmasked
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // The handler catches any exception thrown on the test thread while the server is down.
        // The old handler is put back before the asserts.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        StubServer.stop()
        tap(androidx.compose.ui.test.hasContentDescription("square"))
        // The main looper is run 25 times over about half a second, giving the failing download
        // time to report.
        repeat(25) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(null, (layer as app.layer.ImageLayer2).mask)
    }

    @Test fun aCopiedMaskedPhotoHasItsOwnMaskFileTheCopysRemovedMaskLeavesTheOriginalMaskedWhenOpenedAgain() {
        image()
        tool("Shape")
        tap(androidx.compose.ui.test.hasContentDescription("circle"))
        tap(hasText("Apply"))
        waitUntil { (layer as app.layer.ImageLayer2).run { maskBitmap != null && !isControllingMask } }
        val original = layer.layerId
        compose.onNodeWithText("Edit elements").performClick()
        tap(hasText("Copy") and hasAnyAncestor(hasTestTag("layers")))
        // The list now holds the background, the original and the copy, and the selection has
        // moved to the copy.
        waitUntil { vm.editorStateFlow.value.layers.size == 3 && layer.layerId != original }
        tool("Shape")
        tap(hasText("None"))
        waitUntil { (layer as app.layer.ImageLayer2).mask == null }
        // Saving first means the new view model reads what is on disk.
        runBlocking { vm.saveProjectAsync().join() }
        // The project is reopened in a second view model; the original must still have its mask
        // bitmap, so the copy's None did not take the shared file.
        val again = app.filter.openEditor(vm.getProjectId())
        assertTrue((again.editorStateFlow.value.layers.first { it.layerId == original } as app.layer.ImageLayer2).maskBitmap != null)
        // The second view model is not torn down by tearDown, so its coroutines are cancelled
        // here.
        again.viewModelScope.cancel()
    }

    @Test fun theTextsEditToolRetypesItsText() {
        addText()
        tool("Edit")
        waitFor(hasTestTag("textField") and hasText("Hello"))
        compose.onNodeWithTag("textField").performTextReplacement("Bye for now, see you")
        compose.onNodeWithText("Done").performClick()
        waitUntil { text.text.text == "Bye for now, see you" }
        // a double tap on the (wide) text opens it too
        compose.onNodeWithTag("editorCanvas").performTouchInput { doubleClick(center) }
        waitFor(hasTestTag("textField") and hasText("Bye for now, see you"))
        // an emptied text's Done keeps its text
        compose.onNodeWithTag("textField").performTextClearance()
        compose.onNodeWithText("Done").performClick()
        // The first value of showWritingView turns false once the writing view has closed.
        waitUntil { !vm.editorStateFlow.value.showWritingView.first }
        assertEquals("Bye for now, see you", text.text.text)
    }

    @Test fun theElementsCategoryOpensTheStickersPanelAFreeStickerBecomesALayerAndAProStickerTheStore() {
        compose.onNodeWithText("Edit elements").performClick()
        waitFor(hasTestTag("sticker:s3"))
        compose.onNodeWithTag("sticker:s1").performClick()
        // Sticker s1 is free, so tapping it adds an image layer marked as a sticker.
        waitUntil { vm.editorStateFlow.value.layers.any { it is app.layer.ImageLayer2 && it.isSticker } }
        compose.onNodeWithTag("sticker:s3").performClick()
        // Sticker s3 is pro, so it opens the store with the "stickers" placement.
        waitUntil { nav.currentBackStackEntry?.arguments?.getString("placementId") == "stickers" }
    }

    @Test fun theElementsSheetListsTheLayersWhereOneIsSelectedMovedUpCopiedAndRemoved() {
        for (text in listOf("One", "Two")) {
            compose.onNodeWithText("Edit text").performClick()
            compose.onNodeWithTag("textField").performTextInput(text)
            compose.onNodeWithText("Done").performClick()
        }
        compose.onNodeWithText("Edit elements").performClick()
        waitFor(hasTestTag("layers"))
        // Texts are read in the layers' list order, so One then Two means One was added first and
        // sits below Two.
        val texts = { vm.editorStateFlow.value.layers.mapNotNull { (it as? TextLayer2)?.text?.text } }
        compose.onNodeWithText("One").performClick()
        waitUntil { (vm.selectedLayerState.value as? TextLayer2)?.text?.text == "One" }
        compose.onNodeWithText("Up").performClick()
        // Up moves the selected One one place later in the list, above Two, and it stays selected.
        waitUntil { texts() == listOf("Two", "One") }
        assertEquals("One", (vm.selectedLayerState.value as TextLayer2).text.text)
        // a long-press drag takes the top row (One) one row down
        compose.onNodeWithTag("layer:0").performTouchInput {
            // Holding past the long-press timeout starts the drag. Five moves of 12 px, 60 px in
            // all, take the row down by one row.
            down(Offset(10f, centerY)); advanceEventTime(viewConfiguration.longPressTimeoutMillis + 100)
            repeat(5) { moveBy(Offset(0f, 12f)) }; up()
        }
        waitUntil { texts() == listOf("One", "Two") }
        // a drag of the Background row moves no row
        compose.onNodeWithTag("layer:2").performTouchInput {
            down(Offset(10f, centerY)); advanceEventTime(viewConfiguration.longPressTimeoutMillis + 100)
            // Ten moves of -12 px try to take the background 120 px up, past both texts.
            repeat(10) { moveBy(Offset(0f, -12f)) }; up()
        }
        compose.waitForIdle()
        assertEquals(listOf("One", "Two"), texts())
        // Copy duplicates the selected One, and Delete then removes the selected layer.
        compose.onNode(hasText("Copy") and hasAnyAncestor(hasTestTag("layers"))).performClick()
        waitUntil { texts().sorted() == listOf("One", "One", "Two") }
        compose.onNode(hasText("Delete") and hasAnyAncestor(hasTestTag("layers"))).performClick()
        waitUntil { texts().sorted() == listOf("One", "Two") }
    }

    @Test fun aDragMovesTheSelectedTextAPinchScalesItAndTheSizeAndNudgeSheetsChangeIt() {
        // a wide text: the press at its middle is far from its handles; a drag of the selected text keeps it selected
        compose.onNodeWithText("Edit text").performClick()
        compose.onNodeWithTag("textField").performTextInput("A wider line of text")
        compose.onNodeWithText("Done").performClick()
        waitUntil { vm.selectedLayerState.value is TextLayer2 }
        val start = text.frame.topLeft
        // The swipe moves down by 40 px of node space, so y must grow while x stays within 1 px.
        compose.onNodeWithTag("editorCanvas").performTouchInput { swipe(center, center + Offset(0f, 40f)) }
        waitUntil { text.frame.topLeft.y > start.y }
        assertEquals(start.x, text.frame.topLeft.x, 1f)
        compose.onNodeWithTag("editorCanvas").performTouchInput {
            val at = center + Offset(0f, 40f)
            // The fingers start 20 px apart and end 80 px apart, a fourfold spread, so the scale
            // is expected to pass 2.
            pinch(at - Offset(10f, 0f), at - Offset(40f, 0f), at + Offset(10f, 0f), at + Offset(40f, 0f))
        }
        waitUntil { text.layerTransform.scaleX > 2f }
        // a pinch whose still finger is lifted last is no tap (which deselected the text)
        val pinched = text.layerTransform.scaleX
        compose.onNodeWithTag("editorCanvas").performTouchInput {
            val at = center + Offset(0f, 40f)
            // Finger 0 never moves and is lifted last. Finger 1 moves 5 times 10 px, from 30 px to
            // 80 px away, so the scale grows and the text has to stay selected.
            down(0, at); down(1, at + Offset(30f, 0f)); repeat(5) { moveBy(1, Offset(10f, 0f)) }; up(1); up(0)
        }
        // This waits for either outcome, and the assert below then rejects the deselected one.
        waitUntil { vm.selectedLayerState.value.let { it == null || it.layerTransform.scaleX > pinched } }
        assertTrue(vm.selectedLayerState.value is TextLayer2)
        // the size sheet sets the size as the canvas shows it, the layer's scale undone
        sheet("Font size")
        slide("Font size", 60f)
        // The sheet's 60 is what the canvas shows, so the stored size times scaleX must come to
        // 60. With scaleX 4 that would be 15.
        waitUntil { kotlin.math.abs(text.fontSizePx * text.layerTransform.scaleX - 60f) < 0.5f }
        // and the line spacing (it took the sheet's value unscaled: twice as wide on the canvas)
        sheet("Spacing")
        slide("Line spacing", 90f)
        waitUntil { kotlin.math.abs(text.lineSpacingPx!! * text.layerTransform.scaleY - 90f) < 0.5f }
        sheet("Nudge")
        val moved = text.frame.topLeft
        tap(hasText("→"))
        // The → button moves the text by exactly 1 px to the right.
        waitUntil { text.frame.topLeft == moved + Offset(1f, 0f) }
        // retyped longer, the pinched text wraps within the canvas' width as shown
        tool("Edit")
        compose.onNodeWithTag("textField").performTextReplacement("A wider line of text, then some more words to wrap")
        compose.onNodeWithText("Done").performClick()
        waitUntil { text.text.text.endsWith("wrap") }
        // handleBox gives the text's box as it is drawn, and its width must not exceed the canvas
        // width.
        assertTrue(app.editor.actions.handleBox(text).width <= vm.getCanvasSize().width)
    }

    @Test fun theCropToolNavigatesToTheCropRoute() {
        image()
        tool("Crop")
        // The crop tool's navigation ends on the crop destination, whose route is CROP_ROUTE.
        waitUntil { nav.currentDestination?.route == CROP_ROUTE }
        // back on the editor (composed anew), the unsaved design stays: the project isn't loaded again
        val layers = vm.editorStateFlow.value.layers
        compose.runOnUiThread { nav.popBackStack() }
        waitFor(hasTestTag("editorCanvas"))
        // The pause gives any reload time to happen before the layers are compared.
        Thread.sleep(300); compose.waitForIdle()
        assertEquals(layers, vm.editorStateFlow.value.layers)
        // the crop screen's result, a tall strip of the wide photo: the frame keeps its centre and longer side
        val before = layer.frame
        vm.dispatchEvent(app.editor.event.MediaFileCropped(layer.layerId, "", app.model.CropInfo2(0f, 0f, 0f, 0.25f, 1f)))
        waitUntil { (layer as app.layer.ImageLayer2).cropInfo != null }
        // For a wide frame of 200 by 100, a strip a quarter of the photo's width is tall, so the
        // longer side 200 becomes its height and the width halves to 100, about the same centre.
        assertEquals(listOf(before.width / 2, before.width, before.center), layer.frame.let { listOf(it.width, it.height, it.center) })
    }

    // The style sheets (EditorScreen's ToolSheet): each opened from the tools row changes the layer.

    @Test fun theColorSheetSetsASolidAnAdvancedAndATransparentFill() {
        addText()
        sheet("Color")
        tap(hasTestTag("swatch:2"))
        // swatch:2 is the sheet's red, the same value as red above.
        waitUntil { text.fillContent.color == red }
        tap(hasText("Advanced"))
        slide("Hue", 120f)
        // At a hue of 120 the advanced colour's green is 1 and its red is close to 0.
        waitUntil { (text.fillContent.color as? AdvancedColor)?.green == 1f }
        assertEquals(0f, (text.fillContent.color as AdvancedColor).red, 1e-3f)
        tap(hasText("Transparent"))
        waitUntil { text.fillContent.color is TransparentColor }
        // the canvas shows no letters (they were drawn black), then the solid colour again
        val pixels = { val f = text.frame.rect; val drawn = runBlocking { vm.coilImageLoader.render(vm.getCanvasSize()) }.asAndroidBitmap()
            (f.left.toInt() until f.right.toInt()).flatMap { x -> (f.top.toInt() until f.bottom.toInt()).map { drawn.getPixel(x, it) } }.toSet() }
        // With a transparent fill, only the white canvas shows inside the frame.
        assertEquals(setOf(android.graphics.Color.WHITE), pixels())
        tap(hasTestTag("swatch:2"))
        waitUntil { text.fillContent.color == red }
        assertTrue(android.graphics.Color.RED in pixels())
    }

    @Test fun theColorSheetsEyedropperFillsTheTextWithTheColourTappedOnTheCanvas() {
        tap(hasText("Edit background"))
        tap(hasTestTag("swatch:2"))
        addText()
        sheet("Color")
        tap(hasText("Eyedropper"))
        // Clicking at 4,4 in node pixels hits the canvas corner, where only the background made
        // red by swatch:2 shows.
        compose.onNodeWithTag("editorCanvas").performTouchInput { click(Offset(4f, 4f)) }
        // The eyedropper takes the red of the background as its EyeDropColor.
        waitUntil { text.fillContent.color == EyeDropColor(1f, 1f, 0f, 0f) }
        // armed again, then a swatch chosen instead: the next tap leaves the text (a tap beside it) and picks nothing
        tap(hasText("Eyedropper"))
        tap(hasTestTag("swatch:4"))
        // Advancing the clock by a second keeps the next tap from counting as a double tap.
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithTag("editorCanvas").performTouchInput { click(Offset(4f, 4f)) }
        waitUntil { vm.selectedLayerState.value !is TextLayer2 }
        // Layer 1 is the text, above the background at index 0, and it keeps swatch:4's yellow.
        assertEquals(SolidColor(Color.Yellow.value.toLong()), (vm.editorStateFlow.value.layers[1] as TextLayer2).fillContent.color)
    }

    /** Answers the system picker that was just started with a blue 40x20 picture. */
    private fun answerPickerWithABluePicture(action: String = Intent.ACTION_GET_CONTENT) {
        EditorViewModelTest.Images.file = File.createTempFile("fill", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Robolectric.setupContentProvider(EditorViewModelTest.Images::class.java, "test.images")
        // The picker that was just started is taken from the queue, so each call answers one
        // picker.
        val picker = shadowOf(activity.get()).nextStartedActivityForResult
        assertEquals(action, picker.intent.action)
        // RESULT_OK with the provider's URI as data is how the picked picture comes back.
        shadowOf(activity.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://test.images/pick.png")))
    }

    @Test fun theImageCategoryOpensThePickerAndThePickedPictureBecomesAnImageLayer() {
        tap(hasText(app.editor2.ImageTool.label))
        // The picker starts asynchronously, so its queued request is waited for first.
        waitUntil { shadowOf(activity.get()).peekNextStartedActivityForResult() != null }
        answerPickerWithABluePicture()
        waitUntil { vm.editorStateFlow.value.layers.any { it is app.layer.ImageLayer2 } }
        // with that picture selected, the category's next picture is added over it, not in its place
        tap(hasText(app.editor2.ImageTool.label))
        waitUntil { shadowOf(activity.get()).peekNextStartedActivityForResult() != null }
        answerPickerWithABluePicture()
        waitUntil { vm.editorStateFlow.value.layers.filterIsInstance<app.layer.ImageLayer2>().size == 2 }
    }

    @Test fun aPickedGalleryImageBecomesTheTextsFillIsDrawnSavedAndReadBack() = runBlocking {
        addText()
        sheet("Color")
        tap(hasText("Gallery image"))
        answerPickerWithABluePicture()
        waitUntil { text.fillContent.color is GalleryImageItem }
        val fill = text.fillContent.color as GalleryImageItem
        // the text's letters show the picture's blue
        val drawn = vm.coilImageLoader.render(vm.getCanvasSize()).asAndroidBitmap()
        val f = text.frame.rect
        // Any pure blue pixel inside the frame shows that the picture fills the letters.
        assertTrue((f.left.toInt()..f.right.toInt()).any { x -> (f.top.toInt()..f.bottom.toInt()).any { drawn.getPixel(x, it) == android.graphics.Color.BLUE } })
        vm.saveProjectAsync().join()
        val dir = vm.getProjectId()
        val json = File(vm.platformCommons.getFilesDirPath() + "/elvibex/projects/$dir/data.json").readText()
        // data.json stores the fill's URI under galleryImage.model.
        assertTrue(json, json.contains("\"galleryImage\":{\"model\":{\"uri\":\"${fill.model.uri}\"}}"))
        val project = GlobalContext.get().get<ProjectManager>().loadProject(dir).getOrThrow()!!
        // The layers are decoded from the saved project, and index 1 is the text above the
        // background.
        val read = vm.layersFactoryDecoder.decode(dir, project, vm.getCanvasSize(), vm.platformCommons).getOrThrow()
        assertEquals(fill, (read[1] as TextLayer2).fillContent.color)
    }

    @Test fun theBlendingParagraphAndSpacingSheetsSetTheTextsModeAlignmentAndLineSpacing() {
        addText("H\nH")
        sheet("Blending")
        tap(hasText("Multiply"))
        waitUntil { layer.blendingMode == MultiplyBlendMode.INSTANCE }
        sheet("Paragraph")
        tap(hasText("Center"))
        waitUntil { text.text.alignment == TextAlignment.Center }
        // a larger size grows the text's box (it stayed as it was, the letters cut off)
        sheet("Font size")
        slide("Font size", 80f)
        waitUntil { text.fontSizePx == 80f }
        // At 80 px, two lines of H need a box taller than 80.
        assertTrue(text.frame.height > 80f)
        sheet("Spacing")
        slide("Line spacing", 40f)
        waitUntil { text.lineSpacingPx == 40f }
        // an export at twice the canvas' size draws the lines twice as far apart as the canvas does
        val inked = { scale: Float -> val drawn = runBlocking { vm.coilImageLoader.render(vm.getCanvasSize() * scale) }.asAndroidBitmap()
            (0 until drawn.height).filter { y -> (0 until drawn.width).any { drawn.getPixel(it, y) == android.graphics.Color.BLACK } }.let { it.last() - it.first() } }
        // At twice the size the span must double, to within 4 px.
        assertEquals(2f * inked(1f), inked(2f).toFloat(), 4f)
        // a spacing below 0 closes the lines up
        val spaced = inked(1f)
        slide("Line spacing", -10f)
        waitUntil { text.lineSpacingPx == -10f }
        // Going from 40 to -10 takes 50 px out of the gap between the two lines, so the span
        // shrinks by 50, to within 2 px.
        assertEquals(spaced - 50f, inked(1f).toFloat(), 2f)
        // at half opacity the black letters are drawn grey on the white canvas
        sheet("Opacity")
        slide("Opacity", 0.5f)
        waitUntil { layer.opacity == 0.5f }
        val drawn = runBlocking { vm.coilImageLoader.render(vm.getCanvasSize()) }.asAndroidBitmap()
        val f = text.frame.rect
        // Black at half opacity over white gives a red channel of 255 times 0.5, about 127. The
        // darkest pixel in the frame is checked.
        assertEquals(127f, (f.left.toInt() until f.right.toInt()).minOf { x -> (f.top.toInt() until f.bottom.toInt()).minOf { android.graphics.Color.red(drawn.getPixel(x, it)) } }.toFloat(), 2f)
    }

    @Test fun theShadowAndStrokeSheetsSetColourBlurOffsetAndWidth() {
        addText()
        sheet("Shadow")
        tap(hasTestTag("swatch:2"))
        slide("Blur", 8f)
        slide("Offset Y", 5f)
        // Offset Y is set last, so once it has landed the blur and colour set before it are in
        // place too.
        waitUntil { text.shadowValue.offsetY == 5f }
        assertEquals(red, text.shadowValue.fill.color)
        assertEquals(8f, text.shadowValue.blur)
        sheet("Stroke")
        tap(hasTestTag("swatch:2"))
        slide("Width", 4f)
        waitUntil { text.stroke.width == 4f }
        assertEquals(red, text.stroke.fill.color)
        // Picking a stroke colour makes the stroke's fill active.
        assertEquals(ContentFillStatus.ACTIVE, text.stroke.fill.status)
        // retyped in two words, an export larger than the canvas draws them on one line as the canvas does (its second
        // word went to a second line, cut off below the box): as wide as the canvas' ink times the export's scale
        tool("Edit")
        compose.onNodeWithTag("textField").performTextReplacement("Hello world")
        compose.onNodeWithText("Done").performClick()
        waitUntil { text.text.text == "Hello world" }
        val inkWidth = { scale: Float -> val drawn = runBlocking { vm.coilImageLoader.render(vm.getCanvasSize() * scale) }.asAndroidBitmap()
            (0 until drawn.width).filter { x -> (0 until drawn.height).any { drawn.getPixel(x, it) != android.graphics.Color.WHITE } }.let { it.last() - it.first() } }
        // The width must scale with the export, to within 2 px per unit of scale. For example, 100
        // px at 1 must be about 270 at 2.7.
        for (scale in listOf(2f, 2.7f)) assertEquals(scale * inkWidth(1f), inkWidth(scale).toFloat(), 2f * scale)
    }

    @Test fun anUnmaskedImagesStrokeIsDrawnAroundItOnTheCanvas() {
        image(android.graphics.Color.BLUE)
        waitUntil { vm.selectedLayerState.value is app.layer.ImageLayer2 }
        sheet("Stroke")
        tap(hasTestTag("swatch:2"))
        slide("Width", 4f)
        waitUntil { layer.stroke?.width == 4f }
        // on the canvas, and around it in an export at twice the canvas' size, twice as wide
        for (times in listOf(1, 2)) {
            // The frame is scaled by the same factor as the render, from canvas units to the
            // render's pixels.
            val f = layer.frame.rect.let { androidx.compose.ui.geometry.Rect(it.topLeft * times.toFloat(), it.bottomRight * times.toFloat()) }
            val drawn = runBlocking { vm.coilImageLoader.render(vm.getCanvasSize() * times.toFloat()) }.asAndroidBitmap()
            // A 4 px stroke reaches 2 px outside the edge at 1 times and 4 px at 2 times. The
            // probe at top - 1, or top - 3 at 2 times, lands inside that ring.
            assertEquals(android.graphics.Color.RED, drawn.getPixel(f.center.x.toInt(), f.top.toInt() - 2 * times + 1))
            // The same probe on the right side, at right + 1 or right + 3.
            assertEquals(android.graphics.Color.RED, drawn.getPixel(f.right.toInt() + 2 * times - 1, f.center.y.toInt()))
        }
    }

    @Test fun theBackgroundSheetsColourTheBackgroundLayerAndClearTheTextsBackground() {
        val background = { vm.editorStateFlow.value.layers.firstOrNull() as? BackgroundLayer2 }
        // The background is the bottom layer, so it is first in the list.
        waitUntil { background() != null }
        tap(hasText("Edit background"))
        tap(hasTestTag("swatch:2"))
        waitUntil { (background()?.fillType as? FillType.BasicFill)?.fillModel?.color == red }
        addText()
        sheet("Background")
        tap(hasTestTag("swatch:2"))
        // The text's own background fill takes the red swatch.
        waitUntil { text.backgroundFill.fill.color == red }
        tap(hasText("Transparent"))
        waitUntil { text.backgroundFill.fill.color is TransparentColor }
        // Edit background's Image: a picked picture fills the background
        tap(hasText("Edit background"))
        // a colour for the background leaves the text selected (the background became the selection)
        tap(hasTestTag("swatch:4"))
        waitUntil { (background()?.fillType as? FillType.BasicFill)?.fillModel?.color == SolidColor(Color.Yellow.value.toLong()) }
        // The selection stayed on the text even though the background's colour changed.
        assertTrue(layer is TextLayer2)
        tap(hasText("Image"))
        // The background's Image asks through ACTION_PICK_IMAGES, not GET_CONTENT.
        answerPickerWithABluePicture(android.provider.MediaStore.ACTION_PICK_IMAGES)
        waitUntil { background()?.fillType is FillType.ImageFill }
    }

    // The tools rows' entries that act at once, and the Resize sheet.

    @Test fun aTextsAddTextWritesANewTextAndDeleteRemovesTheSelectedOne() {
        addText()
        // "Add text" opens an empty text field, which is waited for before typing.
        addText("Two") { tool("Add text"); waitFor(hasTestTag("textField") and hasText("")) }
        val texts = { vm.editorStateFlow.value.layers.mapNotNull { (it as? TextLayer2)?.text?.text } }
        waitUntil { texts() == listOf("Hello", "Two") }
        tool("Delete")
        // Delete removes the selected text, the one added last.
        waitUntil { texts() == listOf("Hello") }
    }

    @Test fun anImagesAddPhotoAddsAPickedPictureAndDeleteRemovesTheSelectedOne() {
        image()
        val images = { vm.editorStateFlow.value.layers.filterIsInstance<app.layer.ImageLayer2>() }
        waitUntil { vm.selectedLayerState.value is app.layer.ImageLayer2 }
        tool("Add photo")
        waitUntil { shadowOf(activity.get()).peekNextStartedActivityForResult() != null }
        answerPickerWithABluePicture()
        waitUntil { images().size == 2 }
        tool("Delete")
        waitUntil { images().size == 1 }
    }

    @Test fun theTransformSheetSizesRotatesAndFlipsTheLayer() {
        image()
        waitUntil { vm.selectedLayerState.value is app.layer.ImageLayer2 }
        sheet("Transform")
        slide("Rotation", 90f)
        waitUntil { layer.layerTransform.rotation == 90f }
        slide("Size", 0.2f)
        // A Size of 0.2 is 0.2 of three times the canvas's shorter side. On a 400 by 600 canvas
        // that is 400 times 3 times 0.2, which is 240.
        val side = vm.getCanvasSize().minDimension * 3f * 0.2f
        // The shown width is scaleX times the frame's width.
        waitUntil { kotlin.math.abs(layer.layerTransform.scaleX * layer.frame.width - side) < 0.5f }
        assertEquals(90f, layer.layerTransform.rotation)
        tap(hasText("Flip horizontally"))
        // Flipping horizontally is a negative scaleX.
        waitUntil { layer.layerTransform.scaleX < 0f }
        // the flipped layer is still found under a tap on the canvas
        val flipped = layer
        val selected = { vm.selectedLayerState.value?.layerId == flipped.layerId }
        // Canvas coordinates become node pixels through the ratio of the node's width to the
        // canvas's width.
        val toNode = { at: Offset -> at * (compose.onNodeWithTag("editorCanvas").fetchSemanticsNode().size.width / vm.getCanvasSize().width) }
        // A tap at the canvas corner misses the layer and clears the selection.
        compose.onNodeWithTag("editorCanvas").performTouchInput { click(Offset(2f, 2f)) }
        waitUntil { !selected() }
        // Advancing the clock by a second keeps the next tap from counting as a double tap with
        // this one.
        compose.mainClock.advanceTimeBy(1000)
        compose.onNodeWithTag("editorCanvas").performTouchInput { click(toNode(flipped.frame.center)) }
        waitUntil { selected() }
    }

    @Test fun aStickersReplacePutsAPickedPictureInItsPlace() {
        compose.onNodeWithText("Edit elements").performClick()
        waitFor(hasTestTag("sticker:s1"))
        compose.onNodeWithTag("sticker:s1").performClick()
        waitUntil { (vm.selectedLayerState.value as? app.layer.ImageLayer2)?.isSticker == true }
        val sticker = layer.layerId
        tool("Replace")
        waitUntil { shadowOf(activity.get()).peekNextStartedActivityForResult() != null }
        answerPickerWithABluePicture()
        waitUntil { vm.editorStateFlow.value.layers.none { it.layerId == sticker } }
        // Only the background and the replacing picture remain.
        assertEquals(2, vm.editorStateFlow.value.layers.size)
    }

    @Test fun theResizeSheetsCanvasSizeResizesTheCanvas() {
        tap(hasText("Edit background"))
        tap(hasText("Image"))
        answerPickerWithABluePicture(android.provider.MediaStore.ACTION_PICK_IMAGES)
        waitUntil { (vm.editorStateFlow.value.layers.first() as BackgroundLayer2).fillType is FillType.ImageFill }
        addText()
        tap(hasText("Resize") and hasAnyAncestor(hasTestTag("categories")))
        // a text tapped with the sheet open is the selection the resize moves
        compose.onNodeWithTag("editorCanvas").performTouchInput { click(vm.editorStateFlow.value.layers[1].frame.center * (width / vm.getCanvasSize().width)) }
        waitUntil { vm.selectedLayerState.value is TextLayer2 }
        tap(hasText("16:9"))
        // The 16:9 preset sets the project size to 1920 by 1080.
        waitUntil { vm.editorStateFlow.value.projectSize == androidx.compose.ui.geometry.Size(1920f, 1080f) }
        val canvas = vm.getCanvasSize()
        assertEquals(16f / 9f, canvas.width / canvas.height, 0.01f)
        // The resize's selection is the tapped text, layers[1].
        assertEquals(vm.editorStateFlow.value.layers[1].frame, layer.frame)
        // the background's picture covers the canvas and an export at the project's size
        for (size in listOf(canvas, vm.editorStateFlow.value.projectSize)) {
            val drawn = runBlocking { vm.coilImageLoader.render(size) }.asAndroidBitmap()
            // A blue pixel 2 px in from the bottom-right corner shows that the background picture
            // covers the whole render, both at the canvas size and at the project size.
            assertEquals(android.graphics.Color.BLUE, drawn.getPixel(drawn.width - 2, drawn.height - 2))
        }
    }
}
