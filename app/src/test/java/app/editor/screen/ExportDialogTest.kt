/*
 * Drives the Export dialog of the editor route on a real activity and navigation host, with the
 * app's base URL pointed at the stub server. setUp composes the editor, waits for its canvas, then
 * opens the dialog, so every test starts from it. The tests press the dialog's entries and then
 * look at what the platform saw: the content resolver's inserts and output streams, started
 * activities, the clipboard, shared preferences and permission requests. The polling helper
 * waitUntil joins Robolectric's main looper and Compose's idling with real sleeps, so work that
 * runs off the main thread can finish. tearDown cancels the view model's coroutines before
 * stopping Koin.
 */
package app.editor.screen

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.client.modules.BaseUrlSetting
import app.editor.editorViewModelOf
import app.ui.destinations.EditorDestination
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.GraphicsMode
import stubs.StubServer

/** The editor route's Export dialog: its kinds go to the view model's exports at the size chosen on its slider; saving below API 29 asks for storage first. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportDialogTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)
    private lateinit var nav: NavHostController
    private val app get() = activity.get().application

    @Before fun setUp() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        StubServer.start()
        System.setProperty(BaseUrlSetting.PROPERTY, StubServer.baseUrl())
        // Acquiring a client for this authority and closing it straight away makes the provider be
        // created before the editor is composed.
        app.contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        // setup() takes the activity through create, start and resume. The empty start and store
        // destinations exist only so that navigation to them can be seen.
        activity.setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, "start") {
                composable("start") {}
                composable(EditorDestination.EDITOR.route) { EditorRoute(it, nav) }
                composable("store/{placementId}") {}
            }
        }
        // Reading nav throws until the composition has set the lateinit, and runCatching turns
        // that throw into "not yet".
        waitUntil { runCatching { nav }.isSuccess }
        nav.navigate("editor/p")
        waitFor(hasTestTag("editorCanvas"))
        waitFor(hasText("Edit image"))
        // Every test begins with the Export dialog open.
        compose.onNodeWithText("Export").performClick()
    }

    @After fun tearDown() {
        // The view model's coroutines are cancelled first, while Koin is still running, so none of
        // them is left running into the next test.
        editorViewModelOf(nav).viewModelScope.cancel()
        activity.pause().stop().destroy()
        System.clearProperty(BaseUrlSetting.PROPERTY)
        stopKoin()
    }

    private fun waitUntil(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Each round runs the main looper's queued tasks and lets Compose settle before checking.
        // The 20 ms sleep gives background threads time, and after 10 s the test fails.
        while (true) { shadowOf(Looper.getMainLooper()).idle(); compose.waitForIdle(); if (until()) return; if (System.currentTimeMillis() > end) fail("timed out"); Thread.sleep(20) }
    }

    private fun waitFor(matcher: SemanticsMatcher) = waitUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The dialog counts as closed once its "Share project" entry has left the semantics tree.
     */
    private fun closed() = compose.onAllNodes(hasText("Share project")).fetchSemanticsNodes().isEmpty()

    /** Saves to photos at the slider's stop [stop] (none: as it opens) and returns the saved image's size. */
    private fun saveAt(stop: Float?, n: Int): Pair<Int, Int> {
        val png = ByteArrayOutputStream()
        // n is both the number of inserts expected after this save and the last segment of the URI
        // the n-th insert is expected to yield. Registering a stream there captures the bytes this
        // save writes.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$n"), png)
        // A save closes the dialog, so every save after the first one reopens it.
        if (n > 1) compose.onNodeWithText("Export").performClick()
        // SetProgress moves the slider straight to a stop index; for example 1f is the 1280 stop.
        stop?.let { compose.onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { set -> set(it) } }
        compose.onNodeWithText("Save to photos").performClick()
        waitUntil { shadowOf(app.contentResolver).insertStatements.size == n }
        assertEquals("image/png", shadowOf(app.contentResolver).insertStatements.last().contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        waitUntil(::closed)
        // Waiting for the success state as well makes sure the PNG has been fully written before
        // it is decoded.
        waitUntil { editorViewModelOf(nav).editorStateFlow.value.shareSheetActionsState is app.ui.SuccessState }
        val saved = android.graphics.BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())
        return saved.width to saved.height
    }

    /**
     * This matches any node that has a progress range; in the open dialog that node is the size
     * slider.
     */
    private val slider = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)

    @Test fun savingToPhotosInsertsTheImageOfTheChosenSizeInTheGalleryAndCloses() {
        // as it opens, the slider stands at the canvas' size in pixels, so of its aspect
        val canvas = editorViewModelOf(nav).editorStateFlow.value.canvasSize
        // A null stop leaves the slider where it opens, so the PNG must have the canvas size
        // truncated to whole pixels.
        assertEquals(canvas.width.toInt() to canvas.height.toInt(), saveAt(null, 1))
        // the sizes chosen on the slider: Custom (the canvas'), 1280, 2048, 3840, 7680
        assertEquals(1280 to 1280, saveAt(1f, 2))
        assertEquals(2048 to 2048, saveAt(2f, 3))
        // a free user's 8K goes to the store, and nothing is written
        compose.onNodeWithText("Export").performClick()
        // Stop 4 is the last of the five stops, which is 7680.
        compose.onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it(4f) }
        compose.onNodeWithText("7680 x 7680").assertExists()
        compose.onNodeWithText("Save to photos").performClick()
        // Only the store destination has a placementId argument, so once it appears the store has
        // opened.
        waitUntil { nav.currentBackStackEntry?.arguments?.getString("placementId") != null }
        // There are still three inserts, so the 8K choice wrote nothing.
        assertEquals(3, shadowOf(app.contentResolver).insertStatements.size)
    }

    @Test fun sharingTheImageStartsTheChooser() {
        compose.onNodeWithText("Share image").performClick()
        var chooser: Intent? = null
        // nextStartedActivity hands out each started intent only once, so the lambda stores it in
        // chooser while it polls.
        waitUntil { chooser = shadowOf(app).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
    }

    @Test fun copyingFillsTheClipboardAndSetAsWidgetGivesTheWidgetTheImage() {
        compose.onNodeWithText("Copy").performClick()
        // The clipboard service's primary clip stays null until something is copied.
        waitUntil { app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip != null }
        waitUntil(::closed)
        compose.onNodeWithText("Export").performClick()
        // Set as widget lies below the entries already on screen, so the list is scrolled to it
        // first.
        compose.onNodeWithText("Set as widget").performScrollTo().performClick()
        // The preference must hold a path, and that path must name an existing file.
        waitUntil { app.getSharedPreferences("widget_prefs", 0).getString("widget_image_path", null)?.let { java.io.File(it).isFile } == true }
    }

    @Test fun sharingTheProjectSendsItsZipAndAFreeUsersPdfOpensTheStore() {
        compose.onNodeWithText("Share project").performClick()
        var chooser: Intent? = null
        waitUntil { chooser = shadowOf(app).nextStartedActivity; chooser != null }
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's MIME type shows the
        // project went out as a zip.
        assertEquals("application/zip", chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        compose.onNodeWithText("Export").performClick()
        compose.onNodeWithText("PDF").performClick()
        waitUntil { nav.currentBackStackEntry?.arguments?.getString("placementId") != null }
    }

    /** Only the SDK 35 runtime is at hand offline: the app reads API 28 from Build.VERSION, as StoragePermissionTest does. */
    @Test fun belowApi29SavingAsksForTheMissingStoragePermissionsFirst() {
        // Both storage permissions are denied, so the save has to ask for them.
        shadowOf(app).denyPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        // SDK_INT goes back to 35 in finally, even if the click throws, so only the click reads
        // the faked level.
        try { compose.onNodeWithText("Save to photos").performClick() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
        val request = shadowOf(activity.get()).lastRequestedPermission
        // The request names both permissions, in this order.
        assertEquals(listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"), request.requestedPermissions.toList())
        // nothing is saved until the request is answered
        assertEquals(0, shadowOf(app.contentResolver).insertStatements.size)
    }
}
