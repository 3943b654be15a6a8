/*
 * Shares an app file through the system chooser. It wraps the path in a content URI from the app's
 * FileProvider and sends it with ACTION_SEND, granting the receiver read access to the URI.
 */
package app.share

import android.app.Application
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/** Shares a file of the app (an exported image, a project zip) through the system's send chooser. */
class ShareManager(private val application: Application) {

    fun shareImage(path: String) = share(path, "image/png")

    fun shareFile(path: String) = share(path, "application/zip")

    private fun share(path: String, mimeType: String) {
        // The authority is the package name plus ".provider", and it must match a declared
        // provider; getUriForFile throws IllegalArgumentException for a path outside that
        // provider's configured roots.
        val uri = FileProvider.getUriForFile(application, application.packageName + ".provider", File(path))
        val send = Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK is needed because the chooser is started from the Application context, not from
        // an activity.
        application.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
