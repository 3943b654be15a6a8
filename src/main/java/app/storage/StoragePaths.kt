package app.storage

import android.app.Application
import android.os.Environment
import java.io.File
import java.util.UUID

class StoragePaths(private val application: Application) {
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
