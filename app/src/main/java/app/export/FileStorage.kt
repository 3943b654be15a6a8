/*
 * Wraps file operations on an okio FileSystem: copying, writing encoded images, creating and
 * deleting directories, reading text and extracting ZIP archives. Most methods turn string paths
 * into okio Paths and write through buffered sinks that `use` closes even on failure. `unzip`
 * works through java.io on the real disk instead of the injected `fileSystem`. Each method stands
 * alone, so no call order is required.
 */
package app.export

import androidx.compose.ui.graphics.ImageBitmap
import app.coroutine.ImageFormat
import app.image.encode
import app.uuid.IntOffsetFactory
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class FileStorage(
    val fileSystem: FileSystem,
    private val zipInteractor: ZipInteractor,
) {

    /**
     * Binds to the real disk, so code that needs a different FileSystem must call the primary
     * constructor.
     */
    constructor(zipInteractor: ZipInteractor) : this(
        fileSystem = FileSystem.SYSTEM,
        zipInteractor = zipInteractor,
    )

    fun copyFile(
        sourcePath: String,
        destinationPath: String,
    ) {
        val souce = "$sourcePath".toPath()
        // The check runs before destination folders are made, so a missing source leaves no empty
        // directories behind.
        if (!fileSystem.exists(souce)) {
            throw FileNotFoundException("Source file not found: $sourcePath")
        }

        val destination = "$destinationPath".toPath()
        // A bare relative name has no parent, so no directories are created for it.
        destination.parent?.let { parent ->
            fileSystem.createDirectories(parent)
        }

        // Any existing destination file is replaced, and both streams close even if `writeAll`
        // throws.
        fileSystem.source(souce).use { input ->
            fileSystem.sink(destination).buffer().use { output ->
                output.writeAll(input)
            }
        }
    }

    @OptIn(ExperimentalEncodingApi::class)
    fun saveSvg(
        svg: String,
    ): String {
        val path = FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "download_${IntOffsetFactory.randomId()}.svg"
        // The `svg` argument must be Base64 text rather than markup; invalid Base64 throws before
        // any file is opened.
        val bytes = Base64.decode(svg)
        fileSystem.sink(path).buffer().use {
            it.write(bytes)
        }
        // Callers get back the temp-file path and use it to reach the written bytes.
        return path.toString()
    }

    fun savePng(
        imageBitmap: ImageBitmap,
    ): String {
        val path = FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "download_${IntOffsetFactory.randomId()}.png"
        val bytes = imageBitmap.encode(
            ImageFormat.PNG
        )
        fileSystem.sink(path).buffer().use { fs ->
            fs.write(bytes)
        }
        return path.toString()
    }

    fun deleteRecursively(path: String) {
        val dir = "$path".toPath()
        val fileSystem: FileSystem = fileSystem

        fileSystem.deleteRecursively(dir)
    }

    fun createDirectory(
        path: String,
        directoryName: String,
    ): String {
        val dir = "$path/$directoryName/".toPath()
        if (!fileSystem.exists(dir)) {
            fileSystem.createDirectories(dir)
        }
        return dir.toString()
    }

    fun saveImage(
        img: ImageBitmap,
        filePath: String,
        fileName: String,
    ) {
        // Only the file is written here; the parent folder must already exist, for example through
        // `createDirectory`.
        val path = "$filePath/$fileName".toPath()
        // Takes the text after the last dot and lowercases it before matching, so "a.tar.gz" gives
        // "gz" and falls back to PNG, as does a name with no dot.
        val extension = fileName.split(".").last()

        val format = when (extension.lowercase()) {
            PngExtension.extension() -> ImageFormat.PNG
            JpgExtension.extension(), JpegExtension.extension() -> ImageFormat.JPEG
            WebpExtension.extension() -> ImageFormat.WEBP_LOSSLESS
            else -> ImageFormat.PNG
        }
        val byteArray = img.encode(format)
        fileSystem.sink(path).buffer().use { fs ->
            fs.write(byteArray)
        }
    }

    fun unzip(
        filePath: String,
        filesDir: String,
    ) {
        val zipFile = File(filePath)
        if (!zipFile.exists()) {
            throw IllegalArgumentException("The provided ZIP file does not exist")
        }
        val destDirectory = File(filesDir)
        if (!destDirectory.exists()) {
            destDirectory.mkdirs()
        }
        // Canonical paths resolve ".." and symlinks, so every entry below is compared in that
        // resolved form.
        val destCanonicalPath = destDirectory.canonicalPath

        ZipInputStream(FileInputStream(zipFile)).use { zipInputStream ->
            var zipEntry: ZipEntry? = zipInputStream.nextEntry
            while (zipEntry != null) {
                val entryName = zipEntry.name
                // A leading slash is stripped so that absolute entry names still resolve under the
                // destination.
                val outputFile = File(destDirectory, entryName.removePrefix("/"))
                val outputCanonicalPath = outputFile.canonicalPath
                // With destination /d, the entry "../x" resolves to /x and is rejected; the
                // appended separator stops /d2 passing as inside /d. Files already extracted stay
                // on disk after the throw.
                if (outputCanonicalPath != destCanonicalPath &&
                    !outputCanonicalPath.startsWith(destCanonicalPath + File.separator)
                ) {
                    throw IllegalArgumentException("Zip entry is outside of the target directory: $entryName")
                }

                // If the entry is a directory, create it
                if (zipEntry.isDirectory) {
                    outputFile.mkdirs()
                } else {
                    // Create parent directories if they don't exist
                    outputFile.parentFile?.let {
                        // Parents are created here because an archive may list a file before its
                        // folder entry, or omit the folder entry.
                        it.mkdirs()
                    }
                    // `copyTo` reads only until the end of the current entry.
                    FileOutputStream(outputFile).use { fileOutputStream ->
                        zipInputStream.copyTo(fileOutputStream)
                    }
                }

                zipInputStream.closeEntry()
                zipEntry = zipInputStream.nextEntry
            }
        }
    }

    /** The whole text of the file at [path]. */
    fun openReadAndClose(path: String): String =
        fileSystem.source(path.toPath()).buffer().use { it.readUtf8() }
}
