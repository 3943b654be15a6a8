package app.permission

import android.app.Application
import androidx.activity.ComponentActivity
import app.permission.ui.PermissionDialog
import app.permission.ui.StoragePermissionChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoragePermissionTest {
    private val activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }
    private val checker by lazy { StoragePermissionChecker(activity) }

    @Test fun onApi34AndUpOnlyImageReadingIsAskedUntilGranted() {
        assertEquals(listOf("android.permission.READ_MEDIA_IMAGES"), checker.getMissingStoragePermissions())
        shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        assertTrue(checker.getMissingStoragePermissions().isEmpty())
    }

    @Test fun refusedTheDialogOpensTheAppSettingsAndStaysUntilGranted() {
        val dialog = PermissionDialog(checker)
        dialog.show()
        dialog.openAppSettings()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.action)
        assertEquals("package:${activity.packageName}", started.dataString)
        assertTrue(dialog.visible)   // still refused: the dialog stays
        shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        dialog.openAppSettings()
        assertFalse(dialog.visible)
    }
}
