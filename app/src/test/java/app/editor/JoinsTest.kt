/*
 * Robolectric tests that follow the editor's view model into neighbouring features and back: a
 * crop made on the crop screen, a downloaded PNG sticker and a downloaded SVG sticker. The crop
 * test builds a NavHost that holds the editor route and the crop route, takes the editor's view
 * model from its back-stack entry, and feeds it events, polling through idleUntil until each one
 * has taken effect. The sticker tests call addStickerLayer directly and read the resulting layers
 * from editorStateFlow. The view models and the ProjectManager come from Koin's global context, so
 * each test cancels its view models' scopes and stops Koin before it ends.
 */
package app.editor

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.asset.flow.DownloadedFileType
import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.common.PackedSizeFactory
import app.crop.cropRoute
import app.editor.event.DismissDialog
import app.editor.event.EditorEvent
import app.editor.event.InitializeEditor
import app.editor.event.MediaFileSelected
import app.editor.event.ToolClicked
import app.filter.EditorSession
import app.filter.openEditor
import app.layer.ImageLayer2
import app.project.ProjectManager
import app.state.OnStickerFileDownloaded
import app.toolbar.CropTool
import app.ui.destinations.EditorDestination
import com.elvibex.entities.Media
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The editor's joins: the Crop tool through the crop screen back to the layer, and a downloaded sticker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JoinsTest {
    /**
     * An empty compose rule has no activity of its own: content is set on a Robolectric-built
     * activity, and the rule is used only to wait for idle and to find nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Writes a blank ARGB bitmap of the given size as a PNG to a temporary file; only its width
     * and height are checked later.
     */
    private fun png(width: Int, height: Int) = File.createTempFile("image", ".png").apply {
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Polls up to 1000 times: it waits for compose to go idle, checks the condition and sleeps 10
     * ms, so it gives up after roughly ten seconds plus idle time and names the wait in the
     * failure.
     */
    private fun idleUntil(what: String, until: () -> Boolean) {
        repeat(1000) { compose.waitForIdle(); if (until()) return; Thread.sleep(10) }
        throw AssertionError("timed out: $what")
    }

    @Test fun theCropToolOpensTheCropScreenAndItsCropCutsTheEditorsLayer() {
        // The client is acquired and closed at once and nothing is read from it, so only starting
        // that provider matters here.
        ApplicationProvider.getApplicationContext<Application>().contentResolver
            .acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        // getOrThrow fails the test if the project folders cannot be loaded; the folder becomes
        // the editor's project reference.
        val dir = runBlocking { GlobalContext.get().get<ProjectManager>().loadProjectDirs().getOrThrow() }
        lateinit var nav: NavHostController
        // Stays null until the editor route is composed, which is how the wait below knows the
        // view model exists.
        var vm: EditorViewModel? = null
        // the editor route as the editor screen holds it: its view model on its entry, the crop effect collected
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, "start") {
                composable("start") {}
                composable(EditorDestination.EDITOR.route) { entry ->
                    val editor = koinViewModel<EditorViewModel>(viewModelStoreOwner = entry) { parametersOf(CanvasSetup(1f, ProjectReference(dir, true))) }
                    vm = editor
                    CropNavigationEffect(editor, nav)
                }
                cropRoute(nav, editorDispatch(nav))
            }
        }
        // Reading a lateinit property before setContent has assigned it throws, so runCatching
        // turns this into a wait for the first composition.
        idleUntil("nav") { runCatching { nav }.isSuccess }
        nav.navigate("editor/p")
        idleUntil("editor") { vm != null }
        val editor = vm!!
        // Dispatches the event and then waits; the event's text names the wait if it times out.
        fun send(event: EditorEvent, until: () -> Boolean) = editor.dispatchEvent(event).also { idleUntil("$event", until) }
        // The picked image is expected as the second layer, after the layer that initialisation
        // creates.
        val image = { editor.editorStateFlow.value.layers.getOrNull(1) as ImageLayer2? }
        send(InitializeEditor(PackedSizeFactory.pack(400f, 400f))) { editor.editorStateFlow.value.layers.isNotEmpty() }
        // The test provider serves whatever file is set here, so it must be set before the content
        // URI below is read.
        EditorViewModelTest.Images.file = png(40, 20)
        Robolectric.setupContentProvider(EditorViewModelTest.Images::class.java, "test.images")
        send(MediaFileSelected("content://test.images/pick.png", null)) { image()?.orgImage != null }
        // The crop screen counts as open once a node tagged cropImage has been laid out.
        send(ToolClicked(CropTool())) { compose.onAllNodesWithTag("cropImage").fetchSemanticsNodes().isNotEmpty() }
        // The label uses the ratio sign between the ones and picks the square aspect.
        compose.onNodeWithText("1\u22361").performClick()
        compose.onNodeWithText("Apply").performClick()
        idleUntil("crop applied") { image()?.cropInfo != null }
        val crop = image()!!.cropInfo!!
        // the largest centred square of the 40x20 image, cut from it
        assertEquals(listOf(0.25f, 0f, 0.5f, 1f), listOf(crop.x, crop.y, crop.width, crop.height).map { Math.round(it * 100) / 100f })
        assertEquals(listOf(20, 20), image()!!.preparedImage!!.let { listOf(it.width, it.height) })
        // Applying the crop must bring navigation back to the editor route rather than leaving the
        // crop screen open.
        assertEquals(EditorDestination.EDITOR.route, nav.currentDestination?.route)
        // The scope is cancelled so the view model's coroutines do not outlive the test, and Koin
        // is stopped so the next test starts a fresh context.
        editor.viewModelScope.cancel()
        stopKoin()
    }

    @Test fun aDownloadedStickerBecomesAStickerLayerAndItsDownloadIsDeleted() {
        // The session is built from a 40x20 bitmap; waiting for three layers below means the
        // sticker arrives as the third.
        val editor = EditorSession(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888))
        val download = png(30, 10)
        editor.vm.addStickerLayer(OnStickerFileDownloaded(download.path, DownloadedFileType.PNG))
        // The sticker is added directly; send dispatches DismissDialog and then polls until the
        // third layer appears.
        editor.send(DismissDialog) { editor.vm.editorStateFlow.value.layers.size == 3 }
        val sticker = editor.vm.editorStateFlow.value.layers[2] as ImageLayer2
        assertTrue(sticker.isSticker && sticker.media is Media.Image)
        // The sticker's image must be a copy under the project's Photos folder, because the
        // downloaded file itself is expected to be gone.
        assertTrue(sticker.imageUri!!.startsWith(editor.projectDir + "/Photos/"))
        assertEquals(listOf(30, 10), sticker.preparedImage!!.let { listOf(it.width, it.height) })
        assertFalse(download.exists())
        editor.close()
    }
}

/** An SVG sticker is drawn by Coil's SVG decoder (native graphics: its outline is traced, and the potrace stand-in loads in one sandbox). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SvgStickerTest {
    @Test fun anSvgStickerIsDrawnAt1500PxAndKeptAsSvg() {
        val dir = runBlocking { GlobalContext.get().get<ProjectManager>().loadProjectDirs().getOrThrow() }
        // The view model is taken straight from Koin, with no composition, so nothing idles the
        // main looper for it; the loop below does that by hand.
        val vm = GlobalContext.get().get<EditorViewModel> { parametersOf(CanvasSetup(1f, ProjectReference(dir, true))) }
        val svg = File.createTempFile("sticker", ".svg").apply {
            // The SVG has a 30x10 viewBox, a 3:1 ratio.
            writeText("<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 30 10' width='30' height='10'><rect width='30' height='10'/></svg>")
        }
        vm.dispatchEvent(InitializeEditor(PackedSizeFactory.pack(400f, 400f)))
        vm.addStickerLayer(OnStickerFileDownloaded(svg.path, DownloadedFileType.SVG))
        val sticker = { vm.editorStateFlow.value.layers.getOrNull(1) as ImageLayer2? }
        // Idles the main looper and sleeps only while no sticker layer exists; once it appears,
        // the remaining iterations do nothing.
        repeat(1000) { if (sticker() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(sticker()!!.media is Media.Svg)
        // Drawn 1500 px wide with the SVG's 3:1 ratio kept: 1500 / 3 = 500.
        assertEquals(listOf(1500, 500), sticker()!!.preparedImage!!.let { listOf(it.width, it.height) })
        // saved and opened again, it is still a sticker drawn from its SVG
        runBlocking { vm.saveProjectAsync().join() }
        // A second view model is opened on the same project folder, so its layers come only from
        // what was saved.
        val again = openEditor(dir)
        val reopened = again.editorStateFlow.value.layers[1] as ImageLayer2
        assertTrue(reopened.isSticker && reopened.media is Media.Svg)
        assertEquals(listOf(1500, 500), reopened.preparedImage!!.let { listOf(it.width, it.height) })
        // Both view models' scopes are cancelled before Koin is stopped.
        again.viewModelScope.cancel()
        vm.viewModelScope.cancel()
        stopKoin()
    }
}
