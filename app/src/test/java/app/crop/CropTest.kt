/*
 * Tests the crop feature at two levels. CropScreenTest opens the crop route on a 40x20 PNG through
 * the app's Koin module and applies taps and gestures to it. It then reads the MediaFileCropped
 * the route hands back and the route the NavHost ends on. CropRulesTest checks the parts without a
 * screen: preset boxes on a 400x300 image, gestures reaching the graphics layer and being reset, a
 * zoom becoming a crop, and cropBitmap cutting pixels. Crops are compared rounded to hundredths,
 * so Math.round(v * 100) / 100f turns 0.2500001 into 0.25.
 */
package app.crop

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.crop.ui.ZoomGraphicsFunction
import app.crop.ui.ZoomResetCoroutine
import app.editor.event.MediaFileCropped
import app.image.BitmapLoader
import app.image.ConfigHolder
import app.imageprocessing.cropBitmap
import app.layout.TransformState
import app.model.CropInfo2
import app.ui.destinations.EventChannel
import com.elvibex.entities.CropInfo
import com.elvibex.entities.Rect
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.jvm.internal.Ref

/** The crop route opened on an image file, through the App's Koin module. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Holds everything the route's callback hands back: Apply should add one MediaFileCropped and
     * Cancel nothing.
     */
    private val results = mutableListOf<Any?>()
    private lateinit var nav: NavHostController

    /**
     * Null until openCrop builds the activity, so tearDown closes only an activity that was
     * opened.
     */
    private var activity: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    /**
     * stopKoin clears the Koin graph so the next test can start a new one.
     */
    @After fun tearDown() { activity?.pause()?.stop()?.destroy(); stopKoin() }

    /**
     * The default crop has x 0.1, y 0.2, width 0.5 and height 0.5, which Apply hands back
     * unchanged when nothing is touched.
     */
    private fun openCrop(crop: CropInfo? = CropInfo(Rect(0.1f, 0.2f, 0.5f, 0.5f), 0f)): String {
        ApplicationProvider.getApplicationContext<Application>().contentResolver
            .acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        val file = File.createTempFile("crop", ".png")
        // A blank 40x20 PNG; its 2:1 shape fixes the numbers in the preset test.
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity!!.get().setContent {
            nav = rememberNavController()
            // The route goes start, then editor, then crop, so leaving the crop screen once lands
            // on editor, while leaving twice would show start.
            NavHost(nav, "start") { composable("start") {}; composable("editor") {}; cropRoute(nav) { results += it } }
        }
        nav.navigate("editor")
        nav.navigate(cropRoute("L1", file.path, crop))
        // Runs up to 200 rounds of looper idling and 10 ms sleeps, about 2 s, until the image
        // tagged cropImage is in the tree. The file path is returned for the asserts.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (compose.onAllNodesWithTag("cropImage").fetchSemanticsNodes().isNotEmpty()) return file.path; Thread.sleep(10) }
        throw AssertionError("the crop screen did not show the image")
    }

    /**
     * Untouched, Apply hands back the layer id, the file path and the opening crop, then pops back
     * to editor.
     */
    @Test fun applyHandsTheLayersCropBackAndLeaves() {
        val path = openCrop()
        compose.onNodeWithText("Apply").performClick()
        compose.waitForIdle()
        val cropped = results.single() as MediaFileCropped
        assertEquals("L1", cropped.layerId)
        assertEquals(path, cropped.mediaUri)
        val crop = cropped.cropInfo!!
        assertEquals(listOf(0.1f, 0.2f, 0.5f, 0.5f), listOf(crop.x, crop.y, crop.width, crop.height).map { Math.round(it * 100) / 100f })
        assertEquals("editor", nav.currentDestination?.route)
    }

    @Test fun aPresetTappedOnTheScreenGivesTheAppliedCropItsRatio() {
        openCrop()
        // Tapping the preset's label selects it, so Apply carries that preset's box. On the 40x20
        // image the largest square has side 20. That gives width 20 / 40 = 0.5, height 20 / 20 =
        // 1, x (40 - 20) / 2 / 40 = 0.25 and y 0.
        compose.onNodeWithText("1\u22361").performClick()
        compose.onNodeWithText("Apply").performClick()
        compose.waitForIdle()
        val crop = (results.single() as MediaFileCropped).cropInfo!!
        // The largest centred square of the 40x20 image.
        assertEquals(listOf(0.25f, 0f, 0.5f, 1f), listOf(crop.x, crop.y, crop.width, crop.height).map { Math.round(it * 100) / 100f })
    }

    @Test fun aPinchZoomsTheCropAndADragPansIt() {
        openCrop(null)
        // no frames between the moves: after an earlier test, Robolectric's compose never idles once the image's layer is transformed
        compose.mainClock.autoAdvance = false
        val image = compose.onNodeWithTag("cropImage")
        // The pinch spreads the two fingers from 20 to 80 px apart, which zooms in; the swipe then
        // drags 100 px to the right.
        image.performTouchInput { pinch(center - Offset(10f, 0f), center - Offset(40f, 0f), center + Offset(10f, 0f), center + Offset(40f, 0f)) }
        image.performTouchInput { swipe(center, center + Offset(100f, 0f)) }
        // The node's width in view pixels turns the crop's fractions back into pixels. In the
        // check below, x + width / 2 is the box's centre, 0.5 minus that is how far the centre
        // lies left of the image's middle, and dividing by the box width then multiplying by the
        // node width gives view pixels.
        val width = image.fetchSemanticsNode().size.width
        compose.onNodeWithText("Apply").performClick()
        compose.waitForIdle()
        val crop = (results.single() as MediaFileCropped).cropInfo!!
        // Zoomed in, the box spans less than half of the image's width.
        assertTrue(crop.toString(), crop.width < 0.5f)
        // the box shows what lies left of the middle by the drag (less the touch slop), in view pixels
        assertTrue(crop.toString(), (0.5f - crop.width / 2 - crop.x) * width / crop.width > 70f)
    }

    @Test fun aDragPastTheImagesEdgeCropsInsideIt() {
        openCrop(null)
        compose.mainClock.autoAdvance = false
        // Here width / 2 is half of the node's width in the touch scope, enough to carry the
        // image's edge past the middle.
        compose.onNodeWithTag("cropImage").performTouchInput { swipe(center, center + Offset(width / 2f, 0f)) }
        compose.onNodeWithText("Apply").performClick()
        compose.waitForIdle()
        // unzoomed, the box can only take the whole image (a crop past its edge made the editor's cut throw)
        val crop = (results.single() as MediaFileCropped).cropInfo!!
        assertEquals(listOf(0f, 0f, 1f, 1f), listOf(crop.x, crop.y, crop.width, crop.height).map { Math.round(it * 100) / 100f })
    }

    @Test fun resetGivesTheWholeImageBack() {
        openCrop()
        compose.mainClock.autoAdvance = false
        compose.onNodeWithTag("cropImage").performTouchInput { pinch(center - Offset(10f, 0f), center - Offset(40f, 0f), center + Offset(10f, 0f), center + Offset(40f, 0f)) }
        // Reset after a pinch gives the whole image back, not the crop the screen was opened with.
        compose.onNodeWithText("Reset").performClick()
        compose.onNodeWithText("Apply").performClick()
        compose.waitForIdle()
        val crop = (results.single() as MediaFileCropped).cropInfo!!
        assertEquals(listOf(0f, 0f, 1f, 1f), listOf(crop.x, crop.y, crop.width, crop.height).map { Math.round(it * 100) / 100f })
    }

    @Test fun cancelLeavesWithoutACrop() {
        // Opened without a crop: the view model gets a null one.
        openCrop(null)
        // tapped twice as it leaves, it leaves the crop screen only (it went up past the editor)
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Cancel").performClick()
        // 100 ms of the paused clock lets the first tap's navigation start before the second tap
        // arrives.
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText("Cancel").performClick()
        // The clock is switched back on so the navigation settles before the results and the route
        // are read.
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
        assertTrue(results.isEmpty())
        assertEquals("editor", nav.currentDestination?.route)
    }
}

/** Presets, the transform under the box, and the crop of the bitmap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropRulesTest {
    /**
     * 400x300, so box sides can be compared with the presets' ratios in pixels.
     */
    private val image = Size(400f, 300f)

    @Test fun eachPresetGivesItsRatioInsideTheImageAndFreeTheWholeImage() {
        // The view model opens on the full crop. drop(1) skips the first preset, the free one,
        // which SelectFirstPreset shows at the end to give the whole image.
        val vm = CropViewModel("L1", CropInfo.full, EventChannel(), "", BitmapLoader(ApplicationProvider.getApplicationContext()), ConfigHolder())
        for (preset in AspectRatios.aspectRatios.drop(1)) {
            vm.onEvent(PresetItemTapped(preset))
            val state = vm.uiState.value
            val box = cropBoxOf(state, image)
            // Checks that the box ratio is within 0.001 of the preset's, that the box lies inside
            // 400x300 up to float slack, and that only the tapped preset is marked selected.
            assertEquals(preset.aspectRatioX / preset.aspectRatioY, box.width / box.height, 0.001f)
            assertTrue(box.left >= 0f && box.top >= 0f && box.right <= 400.001f && box.bottom <= 300.001f)
            assertEquals(listOf(preset.title), state.presets.filter { it.selected }.map { it.title })
        }
        vm.onEvent(CropEvent.SelectFirstPreset)
        assertEquals(androidx.compose.ui.geometry.Rect(Offset.Zero, image), cropBoxOf(vm.uiState.value, image))
    }

    @Test fun zoomPanAndRotateMoveTheImageAndResetRestoresIt() {
        val transform = TransformState()
        transform.onGesture(Offset(10f, 0f), 2f, 90f)
        transform.onGesture(Offset.Zero, 10f, 0f)
        // ZoomGraphicsFunction copies the transform into a bare GraphicsLayerScope, whose scale,
        // translation and rotation are then read.
        val layer = GraphicsLayerScope().also { ZoomGraphicsFunction(transform, 1).invoke(it) }
        assertEquals(listOf(5f, 10f, 90f), listOf(layer.scaleX, layer.translationX, layer.rotationZ))
        // The reset suspends, so it runs in runBlocking; afterwards the transform has scale 1, no
        // offset and no rotation.
        runBlocking { ZoomResetCoroutine(transform).invoke() }
        assertEquals(listOf(1f, Offset.Zero, 0f), listOf(transform.scale(), transform.offset(), transform.rotation()))
        // Zoomed twice with no pan, the full box covers the middle half of the image.
        transform.onGesture(Offset.Zero, 2f, 0f)
        // With zoom 2 and no pan, the view shows a centred 200x150 of the 400x300 image. That
        // gives x 100 / 400 = 0.25, y 75 / 300 = 0.25, and width and height 0.5.
        assertEquals(CropInfo2(0f, 0.25f, 0.25f, 0.5f, 0.5f), cropInfoOf(androidx.compose.ui.geometry.Rect(Offset.Zero, image), image, transform))
    }

    @Test fun cropBitmapCutsTheLayersCropOutOfTheImage() {
        // Each pixel's red is 20 × x and its green 20 × y, so a pixel's colour tells where it came
        // from.
        val source = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888).apply { for (x in 0 until 10) for (y in 0 until 8) setPixel(x, y, android.graphics.Color.rgb(x * 20, y * 20, 0)) }
        // On the 10x8 layer the crop starts at x 0.2 × 10 = 2 and y 0.25 × 8 = 2, and spans 0.5 ×
        // 10 = 5 by 0.5 × 8 = 4 pixels.
        val layer = CropLayers.image(CropInfo2(0f, 0.2f, 0.25f, 0.5f, 0.5f))
        val out = runBlocking { cropBitmap(null, Ref.ObjectRef<Any>().apply { element = source.asImageBitmap() }, layer) }
        assertEquals(listOf(5, 4), listOf(out.width, out.height))
        val pixels = IntArray(20).also { out.readPixels(it) }
        // The first output pixel is source pixel (2, 2), with red 40 and green 40.
        assertEquals(android.graphics.Color.rgb(40, 40, 0), pixels[0])
        // Index 19 is the last of the 5 × 4 pixels, at row 3 and column 4. It comes from source
        // pixel (6, 5), with red 120 and green 100.
        assertEquals(android.graphics.Color.rgb(120, 100, 0), pixels[19])
    }
}

/** An image layer carrying [crop]; the rest as the layer tests build it. */
private object CropLayers {
    /**
     * One FillEncoder is shared by the fill, stroke and shadow encoders of the layer's mapper.
     */
    private val fillEncoder = app.encoding.FillEncoder(app.encoding.PaletteEncoder())
    /**
     * An inactive fill, used here for the stroke, the shadow and the fill.
     */
    private val off = app.model.FillModel(app.editor2.SolidColor(0L), 1f, com.elvibex.entities.ContentFillStatus.INACTIVE)

    /**
     * The frame and imageDrawing are 10x8, the same size as the bitmap in cropBitmap's test, so
     * the crop's fractions land on that bitmap's pixels.
     */
    fun image(crop: CropInfo2) = app.layer.ImageLayer2(
        projectId = "p", isSelected = false, media = com.elvibex.entities.Media.Image("a.png"), imageUri = null, cropInfo = crop,
        frame = app.model.FrameModel(0f, 0f, 10f, 8f), opacity = 1f, imageDrawing = app.model.LayerBounds(androidx.compose.ui.unit.IntOffset.Zero, androidx.compose.ui.unit.IntOffset(10, 8)),
        layerTransform2 = app.model.OffsetDelta(1f, 1f, 0f, 0L), stroke = app.model.StrokeModel(off, 0f), shadowValue = app.model.ShadowModel(off, 0f, 0f, 0f), fillContent = off,
        blendingMode = app.layer.NormalBlendMode.INSTANCE, drawer = render.layer.ImageDrawableLayer(),
        layerJson = app.layers.ImageLayerMapper(fillEncoder, app.encoding.StrokeEncoder(fillEncoder), app.encoding.ShadowEncoder(fillEncoder), app.encoding.FrameEncoder(),
            app.encoding.TransformEncoder(), app.encoding.Transform2(), app.encoding.Stroke2(), app.encoding.Zoom()),
        currentRenderSize = Size(10f, 8f)
    )
}
