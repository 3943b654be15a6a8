package app.export

/** The file name extensions the app reads and writes images under. */
sealed class FileExtension(private val value: String) {
    fun extension(): String = value
}

data object PngExtension : FileExtension("png")

data object JpgExtension : FileExtension("jpg")

data object JpegExtension : FileExtension("jpeg")

data object WebpExtension : FileExtension("webp")
