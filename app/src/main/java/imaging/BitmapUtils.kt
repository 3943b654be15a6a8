/*
 * Decodes encoded image bytes and resizes the result with filtering.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

/**
 * The aspect ratio is not kept: a 100x50 image asked for at 80x80 is stretched to 80x80. Sizes
 * round to whole pixels.
 */
object BitmapUtils {
    /** Decodes the image bytes and scales them, filtered, to exactly the given size. */
    fun highQualityResize(density: Density, bytes: ByteArray, size: Size): ImageBitmap =
        Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size), size.width.roundToInt(), size.height.roundToInt(), true)
            .asImageBitmap()
}
