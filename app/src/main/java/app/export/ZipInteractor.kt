/*
 * Offers a recursive helper that writes a folder tree into a ZipOutputStream the caller opened and
 * must finish.
 */
package app.export

import android.app.Application
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipInteractor(
    private val application: Application,
) {
    companion object {
        fun addToZip(
            folder: File,
            parentFolder: String,
            zos: ZipOutputStream,
        ) {
            // When `listFiles` returns null, nothing is added. Folders get no entry of their own,
            // so empty ones are dropped. Each file's entry name is its path below `parentFolder`.
            folder.listFiles()?.forEach {
                val entryName = "$parentFolder/${it.name}"
                if (it.isDirectory) {
                    addToZip(it, entryName, zos)
                } else {
                    FileInputStream(it).use { fis ->
                        val zipEntry = ZipEntry(entryName)
                        zos.putNextEntry(zipEntry)
                        fis.copyTo(zos)
                        zos.closeEntry()
                    }
                }
            }
        }
    }
}
