/*
 * Calls MaskBitmapLambda and TraceMaskLambda directly on a 100x100 red image and a 50x50 mask file
 * with an opaque square. The mask bitmap must be scaled to the image's size, and the path traced
 * from the masked image must follow that scaled square. A missing mask file must raise
 * FileNotFound naming only the file.
 */
package app.masks

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.asAndroidPath
import android.graphics.RectF
import app.exception.FileNotFound
import app.filter.imageLayer
import app.filter.imageTools
import app.imageprocessing.MaskBitmapLambda
import app.imageprocessing.TraceMaskLambda
import app.model.CropInfo2
import app.model.MaskModel
import app.model.MaskType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.jvm.internal.Ref

/** A mask picked for an image layer: its bitmap sized to the image, then the masked image traced to a path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaskImageTest {
    /**
     * Both lambdas share tools built from the test application.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val tools = imageTools(app)
    /**
     * A FILE-type mask whose crop spans the whole image.
     */
    private val fileMask = MaskModel(CropInfo2(0f, 0f, 0f, 1f, 1f), MaskType.FILE, null, 1f)
    /**
     * The lambdas take the image through an ObjectRef holder, so the red bitmap is handed over
     * inside one.
     */
    private val image = Ref.ObjectRef<ImageBitmap>().apply {
        element = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.asImageBitmap()
    }

    /** A 50x50 mask file: transparent, with an opaque square from 10 to 40. */
    private fun maskFile() = File(app.cacheDir, "circle-mask.png").apply {
        // The new bitmap starts fully transparent, so only the drawn square is opaque.
        val mask = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        for (y in 10 until 40) for (x in 10 until 40) mask.setPixel(x, y, Color.WHITE)
        outputStream().use { mask.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test fun theMaskFileIsSizedToTheImageAndTheMaskedImageTracesToItsShape() = runBlocking {
        val layer = imageLayer(100f, 100f, mask = fileMask)
        // Traced: scaling 50 to 100 doubles the 10-to-40 square to 20-to-80, so (5, 5) and (95,
        // 50) are transparent and (50, 50) is opaque.
        val mask = MaskBitmapLambda(tools, image, layer, maskFile().path)().asAndroidBitmap()
        assertEquals(listOf(100, 100), listOf(mask.width, mask.height))
        assertEquals(listOf(0, 255, 0), listOf(5 to 5, 50 to 50, 95 to 50).map { (x, y) -> Color.alpha(mask.getPixel(x, y)) })
        // The layer is copied with the scaled mask bitmap, since tracing reads the mask from the
        // layer.
        val (path, size) = TraceMaskLambda(tools, image, layer.copy(maskBitmap = mask.asImageBitmap()))()
        assertEquals(listOf(100, 100), listOf(size.width, size.height))
        val bounds = RectF().also { path.asAndroidPath().computeBounds(it, true) }
        // The traced path's bounds match the scaled square exactly, from 20 to 80 on both axes.
        assertEquals(listOf(20f, 20f, 80f, 80f), listOf(bounds.left, bounds.top, bounds.right, bounds.bottom))
    }

    @Test fun aMissingMaskFileNamesTheFile() {
        // the exception's message is a Compose resource string: its context provider starts on demand
        app.contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        val error = assertThrows(FileNotFound::class.java) {
            // The path names a file that does not exist.
            runBlocking { MaskBitmapLambda(tools, image, imageLayer(100f, 100f, mask = fileMask), "/none/gone-mask.png")() }
        }
        // fileName holds only the last path segment, not the full path.
        assertEquals("gone-mask.png", error.fileName)
    }
}
