/*
 * Runs FilterImageLambda directly on a 4 by 4 mid-grey bitmap and a matching 4 by 4 image layer,
 * with no editor involved. A known lookup must move the red channel, and an unknown one must hand
 * back the very same bitmap object.
 */
package app.filter

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.imageprocessing.FilterImageLambda
import app.model.Filter2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.jvm.internal.Ref

/** The image layer's filter step: its lookup table applied to the image, the original kept when the table is missing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterImageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * FilterImageLambda is given the Ref itself, not the bitmap, and the identity check below
     * compares its result against element.
     */
    private val image = Ref.ObjectRef<ImageBitmap>().apply {
        element = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(100, 100, 100)) }.asImageBitmap()
    }

    private fun filtered(name: String) =
        runBlocking { FilterImageLambda(imageTools(app), image, imageLayer(4f, 4f, filter = Filter2("0", name, 1f, false)))() }

    @Test fun aFreeFilterShiftsThePixelsByItsLookup() {
        // preset 0 (lookup_miss_etikate) shifts red by 8 (stubs/gpuimage/make_luts.py)
        val pixel = filtered("lookup_miss_etikate").asAndroidBitmap().getPixel(1, 1)
        // The grey source is 100 on every channel, so the red shift of 8 gives 100 + 8 = 108 while
        // green and blue stay at 100.
        assertEquals(listOf(108, 100, 100), listOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel)))
    }

    /**
     * assertSame rather than assertEquals: the result must be the original object, not an equal
     * copy.
     */
    @Test fun anUnknownLookupGivesTheOriginalImage() = assertSame(image.element, filtered("no_such_lut"))
}
