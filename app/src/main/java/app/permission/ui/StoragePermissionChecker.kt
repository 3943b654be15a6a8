package app.permission.ui

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

/**
 * Checks which storage permissions the activity has not been granted yet.
 */
class StoragePermissionChecker(val activity: Activity) {
    /**
     * Return the list of storage platform permissions that have not yet been granted.
     * An empty list means all storage access is already permitted.
     */
    fun getMissingStoragePermissions(): ArrayList<String> {
        // From API 33 only image read access is requested; older releases need both external
        // storage permissions.
        val required = if (Build.VERSION.SDK_INT >= 33) { //(Android 13+)
            listOf(Permission.READ_IMAGES.value)
        } else {
           listOf(
                Permission.READ_EXTERNAL_STORAGE.value,
                Permission.WRITE_EXTERNAL_STORAGE.value,
            )
        }
        // Keeps only the permissions not granted; an empty result means no request is needed.
        return required.filterTo(ArrayList()) { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
    }
}
