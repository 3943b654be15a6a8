/*
 * Checks that a camera-style JPEG, stored sideways with an EXIF orientation tag, is picked upright
 * on both of the editor's decoding paths. The same picture is served through the test content
 * provider and picked with MediaFileSelected twice: once at the current SDK level and once with
 * SDK_INT forced to Android 8.1 for the older path. Each pick must add a layer whose prepared
 * image is 20x40, with red on top and blue below, in a frame twice as high as it is wide.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.ExifInterface
import android.os.Build
import androidx.compose.ui.graphics.asAndroidBitmap
import app.editor.event.MediaFileSelected
import app.filter.EditorSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Pictures picked from the system picker as a camera writes them: a JPEG turned by its EXIF orientation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickedPhotoTest {
    /** A 40x20 JPEG, red on its left half and blue on its right, whose EXIF says to turn it 90° clockwise. */
    private fun turnedJpeg() = File.createTempFile("photo", ".jpg").apply {
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        // Blue fills x 20..40, so red holds the left half; after a 90° clockwise turn, the left
        // half becomes the top half.
        Canvas(bitmap).apply { drawColor(Color.RED); drawRect(20f, 0f, 40f, 20f, Paint().apply { color = Color.BLUE }) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The orientation tag is written after the JPEG is saved; saveAttributes rewrites the file
        // in place with the tag added.
        ExifInterface(path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "${ExifInterface.ORIENTATION_ROTATE_90}"); saveAttributes() }
    }

    @Test fun aTurnedPhotoIsPickedUprightOnEveryAndroidVersion() {
        val editor = EditorSession(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        Robolectric.setupContentProvider(EditorViewModelTest.Images::class.java, "test.images")
        // Android 9 and later read pictures with ImageDecoder, older ones (the app runs from Android 7) with BitmapFactory
        for (sdk in listOf(Build.VERSION.SDK_INT, Build.VERSION_CODES.O_MR1)) {
            EditorViewModelTest.Images.file = turnedJpeg()
            editor.vm.clearSelectedLayer()
            // The wait below passes once the pick has added one layer beyond this count.
            val before = editor.vm.editorStateFlow.value.layers.size
            // SDK_INT is a static final field, so it is changed by reflection; the finally block
            // sets it back even if the pick times out.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
            try {
                editor.send(MediaFileSelected("content://test.images/photo.jpg", null)) { editor.vm.editorStateFlow.value.layers.size > before }
            } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM) }
            // The newest layer is the one the pick just added.
            val layer = editor.vm.editorStateFlow.value.layers.last() as app.layer.ImageLayer2
            // upright as the gallery shows it: a portrait picture, red above blue, in a portrait frame
            val image = layer.preparedImage!!.asAndroidBitmap()
            // A channel above 128 names the colour; JPEG blurs the edge between red and blue, so
            // the sampled points sit well inside each half.
            val colour = { x: Int, y: Int -> image.getPixel(x, y).let { if (Color.red(it) > 128) "red" else if (Color.blue(it) > 128) "blue" else "?" } }
            // Turned upright, the 40x20 picture becomes 20 wide and 40 high, and its frame is 40 /
            // 20 = 2 times as high as wide.
            assertEquals("Android $sdk", listOf(20, 40, 2f), listOf(image.width, image.height, layer.frame.height / layer.frame.width))
            // Point (10, 5) lies in the top half and (10, 35) in the bottom half of the 20x40
            // image.
            assertEquals("Android $sdk", listOf("red", "blue"), listOf(colour(10, 5), colour(10, 35)))
        }
        editor.close()
    }
}
