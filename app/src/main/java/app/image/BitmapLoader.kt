package app.image


import android.app.Application
import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import coil3.ImageLoader

import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

class BitmapLoader(
    val application: Application,
) {

    fun loadResourceBitmap(resourceName: String, scaled: Boolean): ImageBitmap {
        // getIdentifier returns 0 for an unknown name, and decodeResource then yields a null
        // bitmap rather than throwing.
        val resourceId =
            application.resources.getIdentifier(resourceName, "drawable", application.packageName)
        val options = BitmapFactory.Options()
        // When false, the drawable is decoded at its stored pixel size instead of being scaled to
        // screen density.
        options.inScaled = scaled
        val bitmap = BitmapFactory.decodeResource(application.resources, resourceId, options)
        return bitmap.asImageBitmap()
    }

    fun getFilesDirPath() : String {
        return application.filesDir.absolutePath;
    }

    // Be aware that if the input is GIF, only the first frame will be loaded.
    @Throws(FileNotFoundException::class)
    fun loadUriWithFormat(uri: String): Pair<ImageBitmap, String> {
        val parsedUri = Uri.parse(uri)
        val contentResolver: ContentResolver = application.contentResolver

        val bitmap = when {
            // Use ImageDecoder for API >= 28 (Android Pie and above)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                val source = ImageDecoder.createSource(contentResolver, parsedUri)
                ImageDecoder.decodeBitmap(source)
            }
            // Earlier API levels decode the stream (as MediaStore's getBitmap does); that ignores the EXIF orientation
            // ImageDecoder applies, so the picture is turned upright here as the gallery shows it
            else -> {
                val raw = contentResolver.openInputStream(parsedUri)!!.use { BitmapFactory.decodeStream(it) }!!
                val o = contentResolver.openInputStream(parsedUri)!!.use { android.media.ExifInterface(it) }.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 1)
                // orientations 1-8: the turn, then a mirror for 2, 4, 5 and 7
                val turn = android.graphics.Matrix().apply { postRotate(listOf(0f, 0f, 0f, 180f, 180f, 90f, 90f, 270f, 270f).getOrElse(o) { 0f }); if (o in setOf(2, 4, 5, 7)) postScale(-1f, 1f) }
                android.graphics.Bitmap.createBitmap(raw, 0, 0, raw.width, raw.height, turn, true)
            }
        }

        val androidImageBitmap = bitmap.asImageBitmap()
        val mimeType = contentResolver.getType(parsedUri) ?: throw IOException("Unsupported image format")
        // The format is the MIME subtype, so "image/png" yields "png"; a null type from the
        // resolver throws even though the bitmap already decoded.
        val format = mimeType.substringAfter("/") // Extract format from MIME type

        return Pair(androidImageBitmap, format)
    }

    @Throws(IOException::class)
    fun getImageArea(imageUri: String): Long {
        val uri = Uri.parse(imageUri)

        // A null stream from the resolver falls through to the elvis branch and throws; both
        // streams are closed on every path.
        application.contentResolver.openInputStream(uri)?.use { inputStream ->
            BufferedInputStream(inputStream).use { bufferedStream ->
                val options = BitmapFactory.Options().apply {
                    // Only outWidth and outHeight are filled, so no pixel memory is allocated for
                    // large images.
                    inJustDecodeBounds = true // Only decode the bounds
                }

                BitmapFactory.decodeStream(bufferedStream, null, options)

                val width = options.outWidth
                val height = options.outHeight

                // Zero or negative dimensions mean the stream was not a decodable image, so no
                // area is reported.
                if (width > 0 && height > 0) {
                    return width.toLong() * height
                } else {
                    throw IOException("Failed to decode image dimensions for URI: $imageUri")
                }
            }
        } ?: throw IOException("Failed to open input stream for URI: $imageUri")
    }

    fun createImageLoader(): ImageLoader {
        return ImageLoader(application)
    }

    companion object {

        /**
         * Throws IllegalArgumentException when the file is missing, unreadable as an image, or
         * fails the sampled decode.
         */
        fun decodeSampledFile(boundingBoxSize: Int, path: String): ImageBitmap {
            val file = File(path)
            if (!file.exists()) {
                throw IllegalArgumentException("Image file does not exist at path: $path")
            }

            // 1. Decode image dimensions without loading the entire bitmap
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(path, options)

            // Ensure the image is valid
            if (options.outWidth == -1 || options.outHeight == -1) {
                throw IllegalArgumentException("Invalid image file: $path")
            }

            // 2. Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, boundingBoxSize, boundingBoxSize)

            // 3. Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeFile(path, options)
                ?: throw IllegalArgumentException("Failed to decode image file: $path")

            return bitmap.asImageBitmap()
        }

        /** The largest power of two that keeps both sides at least the requested size. */
        private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            var inSampleSize = 1
            while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
                inSampleSize *= 2
            }
            return inSampleSize
        }
    }
}
