package app.clipboard

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

class ClipboardImageWriter(
    private val application: Application,
) {
    /** Writes a PNG into the app cache and exposes it via FileProvider.
     *  Returns the content Uri. */
    fun saveClipboardImage(bitmap: Bitmap): Uri {
        val ctx = application
        // The fixed name means each call overwrites the previous image, so an earlier Uri then
        // points at the newest bitmap.
        val imageFile = File(ctx.cacheDir, "clipboard_image.png")
        FileOutputStream(imageFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        // This authority must match the provider declared in the manifest, or the Uri lookup
        // fails.
        val authority = ctx.packageName + ".provider"
        return FileProvider.getUriForFile(ctx, authority, imageFile)
    }
}
