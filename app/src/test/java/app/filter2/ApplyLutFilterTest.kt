/*
 * Calls applyLutFilter on a 2 by 2 bitmap of four chosen colours and compares every output pixel
 * with the shift that preset's lookup makes, allowing one unit for rounding. It also checks that
 * strength blends the result toward the source and that every catalogue preset's lookup image
 * loads. applyLutFilter emits its result into the flow it runs in, so each call is wrapped in a
 * flow builder and first takes that result.
 */
package app.filter2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.image.BitmapLoader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

// The catalog's placeholder LUTs (stubs/gpuimage/make_luts.py): preset i shifts channel i % 3 up by
// 8 + 2 * (i / 3) over the identity lookup image.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApplyLutFilterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = FilterContext(app, BitmapLoader(app))
    /**
     * The colours include 255 on red and 0 on green, so the checks cover clamping at the top of
     * the range as well as values near zero.
     */
    private val colours = intArrayOf(Color.rgb(10, 200, 30), Color.rgb(128, 64, 250), Color.rgb(255, 0, 90), Color.rgb(0, 0, 0))

    private fun filter(lut: String, strength: Float): IntArray {
        // createBitmap with a stride of 2 lays the four colours out row by row, and getPixels
        // reads them back in the same order, so index i matches colours[i].
        val source = Bitmap.createBitmap(colours, 2, 2, Bitmap.Config.ARGB_8888)
        val out = runBlocking { flow { applyLutFilter(source.asImageBitmap(), strength, host, lut) }.first() }
        return IntArray(4).also { out.asAndroidBitmap().getPixels(it, 0, 2, 0, 0, 2, 2) }
    }

    private fun assertNear(expected: Int, actual: Int, what: String) =
        assertTrue("$what: expected $expected, got $actual", abs(expected - actual) <= 1)

    @Test
    fun presetLookupShiftsItsChannelAndKeepsTheOthers() {
        // preset 0 (lookup_miss_etikate) shifts red by 8, preset 4 (latesunset) green by 10
        val red = filter("lookup_miss_etikate", 1f)
        // Worked example: latesunset is preset 4, so it moves channel 4 % 3 = 1, which is green,
        // by 8 + 2 * (4 / 3) = 10.
        val green = filter("latesunset", 1f)
        colours.forEachIndexed { i, c ->
            assertNear(minOf(255, Color.red(c) + 8), Color.red(red[i]), "red $i")
            assertNear(Color.green(c), Color.green(red[i]), "green $i")
            assertNear(Color.blue(c), Color.blue(red[i]), "blue $i")
            assertNear(minOf(255, Color.green(c) + 10), Color.green(green[i]), "green of latesunset $i")
            assertNear(Color.red(c), Color.red(green[i]), "red of latesunset $i")
        }
    }

    @Test
    fun strengthMixesTheLookupWithTheSource() {
        // For (10, 200, 30) at half strength, red is 10 + (18 - 10) / 2 = 14. For a red of 255 the
        // shift is clamped to 0, so red stays 255.
        val half = filter("lookup_miss_etikate", 0.5f)
        val none = filter("lookup_miss_etikate", 0f)
        colours.forEachIndexed { i, c ->
            assertNear(Color.red(c) + (minOf(255, Color.red(c) + 8) - Color.red(c)) / 2, Color.red(half[i]), "red $i")
            // At strength 0 the pixel must equal the source exactly, with no one-unit slack.
            assertEquals(c, none[i])
        }
    }

    @Test
    fun everyCatalogPresetHasItsLookupImage() {
        val presets = FilterCatalog.sections.flatMap { it.presets }
        assertEquals(90, presets.size)
        presets.forEach {
            val lut = TintedBg(host, it.resourceName)
            // Each preset's lookup image is 512 wide, and the assertion message names the resource
            // that failed.
            assertEquals(it.resourceName, 512, lut.width)
        }
        // findJsonName maps a resource name to its catalogue name, and findResourceName gives null
        // for a name it does not know.
        assertEquals("OrangeTeal-17", FilterCatalog.findJsonName("orangeteal_17"))
        assertEquals(null, FilterCatalog.findResourceName("unknown"))
    }
}
