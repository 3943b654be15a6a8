/*
 * Renders the editor screen under Robolectric's native graphics and saves a PNG of it. The test
 * first starts the real app against a stub server and taps its Editor tab. It then builds a
 * second, bare activity whose content is EditorScreen, fed from an EditorViewModel resolved
 * through Koin's global context. Events go to that view model directly. Between steps, settle and
 * waitUntil drive both the Compose clock and the main looper, so state flow updates reach the
 * composition before the decor view is drawn into a bitmap.
 */
package app.editor.screen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.graphics.asAndroidBitmap
import app.canvas.CanvasSetup
import app.editor.EditorViewModel
import app.editor.event.BottomOptionClicked
import app.editor.event.WritingTextAdded
import app.editor2.TextTool
import com.elvibex.app.android.App
import com.elvibex.app.android.MainActivity
import coil3.SingletonImageLoader
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer
import java.io.File

/** Not part of `mvn test` (excluded in app/pom.xml): `mvn -B test -Dtest=StartEditor` starts the app, opens the
 *  editor from the bottom bar, then shows the editor screen on a view model for a new project given a text layer over
 *  its background, and writes app/target/editor.png. (The text dialog's field never lets the native-graphics
 *  window idle, so the text is sent to the view model as the dialog's Done sends it.) */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartEditor {
    /**
     * An empty rule, because the activities are built by hand below; it still lets the test drive
     * the shared main clock and find nodes in whatever activity shows Compose content.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Twenty rounds of 100 ms on the Compose clock give 2 s of virtual time. The real 30 ms sleeps
     * let work on other threads finish between rounds.
     */
    private fun settle() = repeat(20) { compose.mainClock.advanceTimeBy(100); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

    private fun waitUntil(done: () -> Boolean) {
        // Polls up to 300 times, 15 s of virtual time in all, returning as soon as done is true.
        // If the condition never holds, it returns after the last round and the test carries on.
        repeat(300) { if (done()) return; compose.mainClock.advanceTimeBy(50); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test fun start() {
        StubServer.start()
        // Decoding on Dispatchers.Main runs image decodes on the main looper, which the test idles
        // itself.
        SingletonImageLoader.setUnsafe { (it.applicationContext as App).newImageLoader(it).newBuilder().decoderCoroutineContext(Dispatchers.Main).build() }
        // Set before the activity is built, so the app picks up the stub server's address from its
        // first request.
        System.setProperty("api.base.url", StubServer.baseUrl())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The ?. lets the test go on if no provider answers to this authority.
        main.contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        compose.onNodeWithText("Editor").performClick()
        settle()
        // the started app's editor tab opens; the shot is of the same screen on a view model given two layers
        val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        // a new project's folder, as a saved blank canvas: the view model gives it its background
        val dir = kotlinx.coroutines.runBlocking { GlobalContext.get().get<app.project.ProjectManager>().loadProjectDirs().getOrThrow() }
        // parametersOf hands the CanvasSetup to Koin's factory for this one view model.
        val vm = GlobalContext.get().get<EditorViewModel> { parametersOf(CanvasSetup(1f, app.canvas.ProjectReference(dir, true))) }
        val actions = EditorViewModelActions(vm)
        activity.setContent {
            MaterialTheme { EditorScreen(vm.editorStateFlow.collectAsState().value, vm.selectedLayerState.collectAsState().value, actions) }
        }
        // The first layer is the background the view model derives from the project folder; the
        // text is added only after it.
        waitUntil { vm.editorStateFlow.value.layers.isNotEmpty() }
        settle()
        // The text tool is selected first, as the bottom bar would select it, and only then is the
        // text added.
        vm.dispatchEvent(BottomOptionClicked(TextTool.INSTANCE))
        vm.dispatchEvent(WritingTextAdded("Hello", null, TextStyle()))
        // Two layers means the background plus the new "Hello" text layer.
        waitUntil { vm.editorStateFlow.value.layers.size == 2 }
        settle()
        val root = activity.window.decorView
        // The qualifiers give a 411×891 dp screen at xxhdpi, three pixels per dp, so a full-screen
        // decor view is 1233×2673 pixels.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The editorPng property overrides the path; a relative path resolves against the working
        // directory.
        val out = File(System.getProperty("editorPng", "target/editor.png")).absoluteFile
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The layer count printed here shows whether the text layer made it into the shot.
        println("StartEditor: wrote $out ${bmp.width}x${bmp.height}, layers ${vm.editorStateFlow.value.layers.size}")
    }
}
