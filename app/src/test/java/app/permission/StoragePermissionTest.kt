package app.permission

import android.app.Application
import android.os.Build
import androidx.activity.ComponentActivity
import app.permission.ui.PermissionDialog
import app.permission.ui.StoragePermissionChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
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
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)
    private val activity by lazy { controller.setup().get() }
    private val checker by lazy { StoragePermissionChecker(activity) }
    @After fun destroy() { controller.pause().stop().destroy() }

    @Test fun onApi34AndUpOnlyImageReadingIsAskedUntilGranted() {
        assertEquals(listOf("android.permission.READ_MEDIA_IMAGES"), checker.getMissingStoragePermissions())
        shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        assertTrue(checker.getMissingStoragePermissions().isEmpty())
    }

    @Test fun belowApi34ReadingAndWritingExternalStorageAreAsked() {
        activity
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 33)
        try {
            shadowOf(activity.application).grantPermissions("android.permission.READ_EXTERNAL_STORAGE")
            assertEquals(listOf("android.permission.WRITE_EXTERNAL_STORAGE"), checker.getMissingStoragePermissions())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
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
