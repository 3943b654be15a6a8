/*
 * Writes the canvas bitmap to a file through ClipboardImageWriter and places that file's URI on
 * the system clipboard.
 */
package app.clipboard

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap

/** Puts the canvas image on the clipboard as a content URI of the app's FileProvider. */
class ProjectClipboardManager(private val application: Application, private val writer: ClipboardImageWriter) {

    /**
     * runCatching turns any failure into a failed Result, including a missing clipboard service at
     * the !!.
     */
    fun copyImage(imageBitmap: ImageBitmap): Result<Unit> = runCatching {
        val uri = writer.saveClipboardImage(imageBitmap.asAndroidBitmap())
        val clipboard = application.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newUri(application.contentResolver, "image", uri))
    }
}
