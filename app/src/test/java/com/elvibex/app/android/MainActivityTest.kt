/*
 * Runs MainActivity under Robolectric and walks it as a user would: templates, presets, projects,
 * settings and the editor, with recreation mid-flow, a shared project file opened by intent and a
 * picker result delivered after recreation. The empty compose rule only supplies node queries and
 * idling; each test builds its own activity and polls for progress with the main looper idled.
 * Setup starts the stub server and the resource provider before any activity exists, and teardown
 * destroys the activity and stops Koin.
 */
package com.elvibex.app.android

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import app.export.ZipInteractor
import app.projects.ProjectRepository
import com.elvibex.entities.ImageLayer
import com.elvibex.entities.ImageValue
import com.elvibex.entities.Info
import com.elvibex.entities.Media
import com.elvibex.entities.Project
import com.elvibex.entities.Size
import com.elvibex.entities.Transform
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipOutputStream
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import stubs.StubServer

/** The program's navigation from its start, as a person goes: tabs, settings and back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // image layers are traced: the potrace stand-in loads in one sandbox
class MainActivityTest {
    /**
     * The empty rule launches nothing, so each test builds MainActivity itself, with or without an
     * intent.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Null until a test builds an activity, so tearDown then skips it.
     */
    private var activity: ActivityController<MainActivity>? = null

    @Before fun server() {
        StubServer.start(); System.setProperty("api.base.url", StubServer.baseUrl())
        app.ui.loadNativeGraphicsOnThisThread()
        ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
            .acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
    }
    /**
     * The activity is run down in lifecycle order, then Koin is stopped for the next test's
     * application.
     */
    @After fun tearDown() { activity?.pause()?.stop()?.destroy(); stopKoin() }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Like waitForText but for any condition: up to 500 rounds of idling the main looper and
     * waiting for compose to idle, each followed by the check and a 20 ms sleep.
     */
    private fun until(what: String, done: () -> Boolean) {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); compose.waitForIdle(); if (done()) return; Thread.sleep(20) }
        throw AssertionError("timed out waiting for $what")
    }
    /**
     * Unlike an assertion it never throws, so it can be polled.
     */
    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    /**
     * Where the app keeps projects, one subdirectory per project holding its data.json.
     */
    private val root get() = File(ApplicationProvider.getApplicationContext<Application>().filesDir, "elvibex/projects")

    @Test fun walksFromHomeThroughAPresetBrowseATemplateInTheEditorAndAProject() {
        // The project titled "Mine", with a 30 by 20 cover, is stored under "mine" before the
        // activity starts, so the projects tab lists it.
        runBlocking { GlobalContext.get().get<ProjectRepository>().createProjectWithCover(Project(Size(1f, title = "Mine", lockGrid = false, invert = false), Info(2.0), emptyList()),
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).asImageBitmap(), "mine") }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // home: a preset opens, back returns
        until("home") { shown(hasTestTag("preset:birthday")) }
        // performScrollTo brings the preset into view before it is clicked.
        compose.onNodeWithTag("preset:birthday").performScrollTo().performClick()
        until("the preset") { shown(hasTestTag("download_template:t3")) }
        // The back press goes through the activity's dispatcher on the UI thread.
        compose.runOnUiThread { activity!!.get().onBackPressedDispatcher.onBackPressed() }
        // the Sale templates are browsed; one opens in the editor, which is left with the design saved
        until("home again") { shown(hasTestTag("templates:")) }
        compose.onNodeWithTag("templates:").performScrollTo().performClick()
        until("the Sale templates") { shown(hasContentDescription("t2")) }
        compose.onNodeWithContentDescription("t2").performClick()
        until("the editor") { shown(hasTestTag("editorCanvas")) }
        // Close asks for confirmation, and Leave confirms it.
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Leave").performClick()
        until("the templates again") { shown(hasText("Back")) }
        compose.onNodeWithText("Back").performClick()
        until("home again") { shown(hasTestTag("download_template:t1")) }
        // projects: a stored project opens in the editor
        compose.onNodeWithText("Projects").performClick()
        // "Mine" is the title stored at the start of the test.
        until("the projects") { shown(hasText("Mine")) }
        compose.onNodeWithText("Mine").performClick()
        until("the project in the editor") { shown(hasTestTag("editorCanvas")) }
        // Close then Stay keeps the editor; the activity made again keeps it; Leave saves, and the project opens again
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Stay").performClick()
        // The editor must still show and the dialog's Leave button must be gone.
        until("the editor kept") { shown(hasTestTag("editorCanvas")) && !shown(hasText("Leave")) }
        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // editor must come back from saved state.
        activity!!.recreate()
        until("the editor after the rotation") { shown(hasTestTag("editorCanvas")) }
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Leave").performClick()
        // Also waits until the save reached the file: the stored data.json must now contain a
        // "background" key.
        until("the projects again") { shown(hasText("Mine")) && "\"background\"" in File(root, "mine/data.json").readText() }
        compose.onNodeWithText("Mine").performClick()
        until("the project in the editor again") { shown(hasTestTag("editorCanvas")) }
        // home, after the rotation, opens its preset
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Leave").performClick()
        // "Templates" is the tab label, shown once the projects screen is back.
        until("the projects") { shown(hasText("Templates")) }
        compose.onNodeWithText("Templates").performClick()
        until("home after the rotation") { shown(hasTestTag("preset:birthday")) }
        compose.onNodeWithTag("preset:birthday").performScrollTo().performClick()
        until("the preset after the rotation") { shown(hasTestTag("download_template:t3")) }
        // the preset screen, made again, opens its call to action's templates
        activity!!.recreate()
        until("the preset made again") { shown(hasTestTag("download_template:t3")) }
        // The call-to-action button is scrolled into view before it is clicked.
        compose.onNodeWithText("All birthday templates").performScrollTo().performClick()
        until("its templates") { shown(hasContentDescription("t3")) }
        // the template browser, made again, goes back to the preset
        activity!!.recreate()
        until("the templates made again") { shown(hasContentDescription("t3")) }
        // Back tapped twice goes back one screen
        compose.onNodeWithText("Back").performTouchInput { click(); advanceEventTime(200); click() }
        until("the preset from the browser") { shown(hasTestTag("download_template:t3")) }
    }

    @Test fun anOpenedProjectFileOpensInTheEditorAndItsPhotoGoesToTheCropScreenAndBack() {
        // The project is built in a directory under the projects root, zipped, then deleted, so
        // the only copy can come from the import.
        val dir = File(root, "shared").apply { mkdirs() }
        val frame = listOf(listOf(0.5, 0.5), listOf(0.5, 0.5))
        // One image layer pointing at Photos/a.png, which is written next to data.json below.
        val photo = ImageLayer(ImageValue(opacity = 1f, frame = frame, media = Media.Image("a.png"), layerId = "i", type = "image", transform = Transform.default))
        File(dir, "data.json").writeText(GlobalContext.get().get<Json>().encodeToString(Project.serializer(),
            Project(Size(1f, title = "Shared", lockGrid = false, invert = false), Info(2.0), listOf(photo))))
        File(dir, "Photos").mkdirs()
        File(dir, "Photos/a.png").outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val file = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "shared.elvibex")
        ZipOutputStream(file.outputStream()).use { ZipInteractor.addToZip(dir, "", it) }
        dir.deleteRecursively()
        // An ACTION_VIEW intent carrying the file's URI is how the activity receives the shared
        // file.
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup()
        // The import is done once some project directory under the root holds a data.json.
        until("the import") { root.listFiles().orEmpty().any { File(it, "data.json").isFile } }
        until("the imported project in the editor") { shown(hasTestTag("editorCanvas")) }
        // its photo is tapped and cropped to a square; back in the editor, leaving saves the project
        until("the photo") { compose.onNodeWithTag("editorCanvas").performTouchInput { click(center) }; shown(hasText("Crop")) }
        // Scrolls the tools row until Crop is in view, before it is tapped.
        compose.onNodeWithTag("tools").performScrollToNode(hasText("Crop"))
        // tapped twice, one crop screen: its Apply returns to the editor
        compose.onNodeWithText("Crop").performTouchInput { click(); advanceEventTime(200); click() }
        until("the crop screen") { shown(hasTestTag("cropImage")) }
        // The label is 1, the ratio sign, 1: the square option.
        compose.onNodeWithText("1\u22361").performClick()
        compose.onNodeWithText("Apply").performClick()
        until("the editor again") { shown(hasTestTag("editorCanvas")) }
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Leave").performClick()
        // single() fails unless the imported project is the only one under the root.
        val saved = File(root.listFiles().orEmpty().single(), "data.json")
        // saved by the editor: the project now holds the background the editor gave it, and the photo with its crop
        until("the saved project") { saved.readText().let { "\"background\"" in it && "\"image\"" in it && "\"crop\"" in it } }
    }

    @Test fun aPictureThePickerGivesAfterTheActivityWasMadeAgainBecomesALayer() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.onNodeWithText("Editor").performClick()
        // The Edit image button shows once the editor is open.
        until("the editor") { shown(hasText("Edit image")) }
        compose.onNodeWithText("Edit image").performClick()
        // The picker never runs in the sandbox; the test waits until its start for a result is
        // recorded.
        until("the picker") { shadowOf(activity!!.get()).peekNextStartedActivityForResult() != null }
        // Taking the recorded start keeps its request code, needed to deliver the result later.
        val picker = shadowOf(activity!!.get()).nextStartedActivityForResult
        // the activity is made again while the picker shows (the phone turned there): the picture it gives becomes a layer
        activity!!.recreate()
        // A 40 by 20 PNG in a temp file is what the content provider registered below serves.
        app.editor.EditorViewModelTest.Images.file = File.createTempFile("pick", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Registering the provider under "test.images" lets the content URI dispatched below
        // resolve.
        Robolectric.setupContentProvider(app.editor.EditorViewModelTest.Images::class.java, "test.images")
        // The result is dispatched with the request code taken before recreation, so the rebuilt
        // activity's registered callback must receive it.
        compose.runOnUiThread { activity!!.get().activityResultRegistry.dispatchResult(picker.requestCode, android.app.Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://test.images/pick.png"))) }
        // Crop appears once the picture has become a layer.
        until("the picture's layer") { shown(hasText("Crop")) }
    }

    @Test fun startsOnTemplatesAndWalksTheTabsAndSettings() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // the templates tab with the stand-in server's home page
        waitForText("Start")
        compose.onNodeWithText("Sale").performClick()
        until("the Sale page") { shown(hasTestTag("download_template:t5")) }
        compose.onNodeWithText("Projects").performClick()
        // Settings is reached from the projects tab.
        waitForText("Settings")
        // tapped twice, one settings screen: its "<" returns to the projects
        compose.onNodeWithText("Settings").performTouchInput { click(); advanceEventTime(200); click() }
        waitForText("<")
        // made again, its store row still opens the store
        activity!!.recreate()
        // After recreation the settings screen is still shown, with its store row.
        waitForText("Template store")
        // tapped twice, one store: its Close returns to the settings
        compose.onNodeWithText("Template store").performTouchInput { click(); advanceEventTime(200); click() }
        // The store shows once its Close button does.
        until("the store") { shown(hasText("Close")) }
        compose.onNodeWithText("Close").performClick()
        waitForText("<")
        compose.onNodeWithText("<").performClick()
        // "New project" marks the projects screen reached after going back.
        waitForText("New project")
        compose.onNodeWithText("Templates").performClick()
        // the templates tab is as it was left: its Sale page
        until("the Sale page again") { shown(hasTestTag("download_template:t5")) }
        compose.onNodeWithText("Templates").assertIsDisplayed()
    }
}
