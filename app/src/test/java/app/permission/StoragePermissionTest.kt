/*
 * Tests StoragePermissionChecker's list of missing permissions for each API level and
 * PermissionDialog's route to the app settings, on a Robolectric ComponentActivity. The activity
 * is set up lazily on first use and torn down after each test. Tests that change
 * Build.VERSION.SDK_INT touch the activity first and set the field back to 35 in finally, because
 * the field is static and shared with later tests. The dialog's Compose text is reached by walking
 * the latest shown dialog's window for compose roots and reading their semantics nodes.
 */
package app.permission

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import app.permission.ui.PermissionDialog
import app.permission.ui.StoragePermissionChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoragePermissionTest {
    /**
     * The controller is only built here; setup waits for the lazy activity.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)
    private val activity by lazy { controller.setup().get() }
    /**
     * The checker is built from the activity, so its first use also sets up the activity.
     */
    private val checker by lazy { StoragePermissionChecker(activity) }
    /**
     * Every test uses the activity, so the controller has been set up before this teardown runs.
     */
    @After fun destroy() { controller.pause().stop().destroy() }

    @Test fun onApi33AndUpOnlyImageReadingIsAskedUntilGranted() {
        // Touching the lazy activity sets it up under the real SDK level before SDK_INT is
        // changed.
        activity
        // ReflectionHelpers writes the static SDK_INT field for the whole process, so finally has
        // to restore it even when an assert fails.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 33)
        try {
            // On level 33 only image reading is listed; the older external storage permissions are
            // not asked.
            assertEquals(listOf("android.permission.READ_MEDIA_IMAGES"), checker.getMissingStoragePermissions())
            shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_IMAGES")
            assertTrue(checker.getMissingStoragePermissions().isEmpty())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test fun belowApi33ReadingAndWritingExternalStorageAreAsked() {
        activity
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            shadowOf(activity.application).grantPermissions("android.permission.READ_EXTERNAL_STORAGE")
            // On level 32, with reading granted, only writing is still missing.
            assertEquals(listOf("android.permission.WRITE_EXTERNAL_STORAGE"), checker.getMissingStoragePermissions())
            // what is asked must be declared in the manifest, or the system refuses it without asking
            val declared = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
            assertTrue(declared.containsAll(listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test fun refusedTheDialogOpensTheAppSettingsAndStaysUntilGranted() {
        // The dialog holds the checker, so it can tell whether the permission has been granted
        // since it was shown.
        val dialog = PermissionDialog(checker)
        dialog.show()
        // With the permission still refused, openAppSettings starts this package's app details
        // settings screen.
        dialog.openAppSettings()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.action)
        assertEquals("package:${activity.packageName}", started.dataString)
        assertTrue(dialog.visible)   // still refused: the dialog stays
        shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        // A second call after the grant finds the permission granted and hides the dialog.
        dialog.openAppSettings()
        assertFalse(dialog.visible)
    }

    @Test fun theDialogExplainsAndItsButtonOpensTheSettings() {
        val dialog = PermissionDialog(checker)
        dialog.show()
        // The dialog's content, with openSettings true, is rendered inside the dialog window that
        // show() opened.
        activity.setContent { dialog.Content(openSettings = true) }
        assertTrue(texts().containsAll(listOf("Permission not available",
            "This permission is needed for this feature. Allow it in the app settings.", "Go to app setting")))
        click("Go to app setting")
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).nextStartedActivity.action)
    }

    /** The semantics nodes of the shown dialog's compose window. */
    private fun nodes(): List<SemanticsNode> {
        // state written outside a composition reaches the recomposer once the global snapshot is applied
        repeat(5) { Snapshot.sendApplyNotifications(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // roots walks the view tree depth first and collects every ViewRootForTest, the compose
        // hosts; a view that is not a group gives none.
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // all flattens a semantics tree, each parent before its children.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        // The unmerged tree is used so each Text node is seen on its own, not merged into a
        // clickable parent.
        return roots(ShadowDialog.getLatestDialog().window!!.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }
    /**
     * Collects the text values of every node in the dialog.
     */
    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    /**
     * Takes the first node whose texts include an exact match and invokes its OnClick action
     * directly; reading the action fails if that node has none.
     */
    private fun click(text: String) =
        nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }.config[SemanticsActions.OnClick].action!!.invoke()
}

