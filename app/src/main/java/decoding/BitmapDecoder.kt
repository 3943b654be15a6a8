/*
 * Loads an image from disk and resizes it to fit a target length.
 */
package decoding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.math.roundToInt

/** Decodes an image file with its longer side at the given size. */
object BitmapDecoder {
    fun decode(longerSide: Int, path: String): ImageBitmap {
        val bitmap = BitmapFactory.decodeFile(path)
        // A 4000x3000 file at 1000 scales by 0.25 to 1000x750; a smaller file is enlarged.
        val scale = longerSide.toFloat() / maxOf(bitmap.width, bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true)
            .asImageBitmap()
    }
}
