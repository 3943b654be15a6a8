/*
 * Encodes a Compose image into a byte array using Android's Bitmap compression.
 */
package app.image

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import app.coroutine.ImageFormat
import java.io.ByteArrayOutputStream

/** The image's bytes in the given format, at full quality. */
fun ImageBitmap.encode(format: ImageFormat): ByteArray {
    val compressFormat = when (format) {
        ImageFormat.PNG -> Bitmap.CompressFormat.PNG
        ImageFormat.JPEG -> Bitmap.CompressFormat.JPEG
        ImageFormat.WEBP_LOSSLESS -> Bitmap.CompressFormat.WEBP_LOSSLESS
    }
    val out = ByteArrayOutputStream()
    // Quality is 100. PNG and lossless WebP ignore it, and JPEG keeps the most detail.
    asAndroidBitmap().compress(compressFormat, 100, out)
    return out.toByteArray()
}
