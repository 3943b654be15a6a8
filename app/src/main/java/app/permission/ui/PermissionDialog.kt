/*
 * Keeps a storage permission dialog's visibility as Compose state and draws the dialog with
 * Content only while it is visible. show and dismiss just flip that flag, and Content reads it, so
 * flipping it recomposes the dialog in or out. openAppSettings starts the platform's app-details
 * settings screen for this package through the checker's activity. It hides the dialog only when
 * the checker then reports no storage permission missing.
 */
package app.permission.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.elvibex.app.android.R

/**
 * The storage permission dialog: says why the permission is needed and, once it was refused, offers
 * the app's settings page (the first commit's DeferredAction kind 1 opens it and shows the dialog again
 * while storage permissions are still missing).
 */
class PermissionDialog(val permissionChecker: StoragePermissionChecker) {
    /**
     * Snapshot state, so every change recomposes Content; only this class can write it, through
     * show and dismiss.
     */
    var visible by mutableStateOf(false)
        private set

    fun show() { visible = true }

    fun dismiss() { visible = false }

    /** Opens the system app-details settings page for this package (DeferredAction kind 1). */
    fun openAppSettings() {
        val activity = permissionChecker.activity
        activity.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.packageName)))
        if (permissionChecker.getMissingStoragePermissions().isEmpty()) dismiss()
    }

    /** The dialog while shown; [openSettings] says whether the button opens the settings or just closes. */
    @Composable
    fun Content(openSettings: Boolean) {
        // Returning here leaves no dialog in the composition while hidden.
        if (!visible) return
        AlertDialog(
            onDismissRequest = ::dismiss,
            confirmButton = { SettingsPermissionDialogContent(::openAppSettings, ::dismiss, openSettings)() },
            title = { Text(stringResource(R.string.permission_not_available_title)) },
            text = { Text(stringResource(R.string.permission_not_available_message)) },
        )
    }
}
