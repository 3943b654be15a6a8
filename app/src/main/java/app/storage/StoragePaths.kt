package app.storage

import android.app.Application
import android.os.Environment
import java.io.File
import java.util.UUID

class StoragePaths(private val application: Application) {
    /** The app's files directory, where caches such as the preset pages are kept. */
    val filesPaths: String get() = application.filesDir.absolutePath

    fun createImageTarget(): Pair<String, String> {
        // If the external files directory is unavailable, the null is concatenated as the text
        // "null" followed by the separator.
        val path =
            application.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + File.separator
        // A random UUID name keeps each call's target distinct, so repeated saves never overwrite
        // an earlier image.
        val fileName = UUID.randomUUID().toString() + ".png"
        return Pair(
            path,
            fileName
        )
    }
}
