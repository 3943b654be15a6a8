package app.editor2

import android.os.Build
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.nio.file.Files

/**
 * Handles loading of resources.
 * Provides utility functions for file operations.
 */
internal class ResourceLoader() {
    /** Reads all bytes from a file, logging and rethrowing any failure. */
    fun readFileBytes(filePath: String): ByteArray =
        runCatching {
            val file = File(filePath)
            // Files.readAllBytes is only available from API 26 (O), so older devices read through
            // a stream instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.readAllBytes(file.toPath())
            } else {
                // The buffer is sized from file.length() cast to Int. A single read call fills as
                // much of it as that call returns.
                val bytes = ByteArray(file.length().toInt())
                FileInputStream(file).use { it.read(bytes) }
                bytes
            }
        }.onFailure {
            // Only the path is logged here; getOrThrow then rethrows the original exception to the
            // caller.
            Log.e("Resources", "Failed to load resource: $filePath")
        }.getOrThrow()
}
