package app.editor.screen

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** The editor route's Export dialog: its kinds go to the view model's exports; saving below API 29 asks for storage first. */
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
        app.contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        activity.setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, "start") {
                composable("start") {}
                composable(EditorDestination.EDITOR.route) { EditorRoute(it, nav) }
                composable("store/{placementId}") {}
            }
        }
        waitUntil { runCatching { nav }.isSuccess }
        nav.navigate("editor/p")
        waitFor(hasTestTag("editorCanvas"))
        waitFor(hasText("Edit image"))
        compose.onNodeWithText("Export").performClick()
    }

    @After fun tearDown() {
        editorViewModelOf(nav).viewModelScope.cancel()
        activity.pause().stop().destroy()
        System.clearProperty(BaseUrlSetting.PROPERTY)
        stopKoin()
    }

    private fun waitUntil(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) { shadowOf(Looper.getMainLooper()).idle(); compose.waitForIdle(); if (until()) return; if (System.currentTimeMillis() > end) fail("timed out"); Thread.sleep(20) }
    }

    private fun waitFor(matcher: SemanticsMatcher) = waitUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun closed() = compose.onAllNodes(hasText("Share project")).fetchSemanticsNodes().isEmpty()

    @Test fun savingToPhotosInsertsTheImageInTheGalleryAndCloses() {
        val png = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), png)
        compose.onNodeWithText("Save to photos").performClick()
        waitUntil { shadowOf(app.contentResolver).insertStatements.isNotEmpty() }
        assertEquals("image/png", shadowOf(app.contentResolver).insertStatements.single().contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        waitUntil(::closed)
        // the image is the canvas' size in pixels, so of its aspect
        waitUntil { editorViewModelOf(nav).editorStateFlow.value.shareSheetActionsState is app.ui.SuccessState }
        val saved = android.graphics.BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())
        val canvas = editorViewModelOf(nav).editorStateFlow.value.canvasSize
        assertEquals(canvas.width.toInt() to canvas.height.toInt(), saved.width to saved.height)
    }

    @Test fun sharingTheImageStartsTheChooser() {
        compose.onNodeWithText("Share image").performClick()
        var chooser: Intent? = null
        waitUntil { chooser = shadowOf(app).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
    }

    @Test fun copyingFillsTheClipboardAndSetAsWidgetGivesTheWidgetTheImage() {
        compose.onNodeWithText("Copy").performClick()
        waitUntil { app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip != null }
        waitUntil(::closed)
        compose.onNodeWithText("Export").performClick()
        compose.onNodeWithText("Set as widget").performClick()
        waitUntil { app.getSharedPreferences("widget_prefs", 0).getString("widget_image_path", null)?.let { java.io.File(it).isFile } == true }
    }

    @Test fun sharingTheProjectSendsItsZipAndAFreeUsersPdfOpensTheStore() {
        compose.onNodeWithText("Share project").performClick()
        var chooser: Intent? = null
        waitUntil { chooser = shadowOf(app).nextStartedActivity; chooser != null }
        assertEquals("application/zip", chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        compose.onNodeWithText("Export").performClick()
        compose.onNodeWithText("PDF").performClick()
        waitUntil { nav.currentBackStackEntry?.arguments?.getString("placementId") != null }
    }

    /** Only the SDK 35 runtime is at hand offline: the app reads API 28 from Build.VERSION, as StoragePermissionTest does. */
    @Test fun belowApi29SavingAsksForTheMissingStoragePermissionsFirst() {
        shadowOf(app).denyPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try { compose.onNodeWithText("Save to photos").performClick() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
        val request = shadowOf(activity.get()).lastRequestedPermission
        assertEquals(listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"), request.requestedPermissions.toList())
        // nothing is saved until the request is answered
        assertEquals(0, shadowOf(app.contentResolver).insertStatements.size)
    }
}
