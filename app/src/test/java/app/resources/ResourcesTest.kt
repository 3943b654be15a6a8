/*
 * Checks that the app's resource accessors resolve to real content under Robolectric: a string in
 * the default and Arabic locales, every resource the three numbered supplier classes build, a
 * drawable decoded to pixels, and a plain Android string id. All but the last test read through
 * the Compose resources API, so the provider started in setup must run before any of them reads.
 */
package app.resources

import android.app.Application
import android.graphics.BitmapFactory
import app.resources.strings.ResourceProvider
import app.resources3.ResourceLoader
import app.resources2.StringResources
import app.resources3.IconResources
import app.resources3.SettingsStrings
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getStringArray
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    /**
     * Acquiring a client makes Robolectric create the registered provider, so its startup has run
     * before any resource is read; the client is closed at once because only that side effect is
     * needed.
     */
    @Before fun startResourceReader() {
        RuntimeEnvironment.getApplication().contentResolver
            .acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
    }

    @Test fun settingsTitleIsReadFromItsCvrEntry() = runBlocking {
        // runBlocking is needed because getString is a suspend function; the cast fails the test
        // if the entry is not a string resource.
        assertEquals("Settings", getString(SettingsStrings.settingsTitleString.value as StringResource))
    }

    /**
     * The "ar" qualifier sets the sandbox locale, so the same entry must resolve from the Arabic
     * values instead of the default ones.
     */
    @Test @Config(qualifiers = "ar") fun arabicLocaleReadsTheArabicFile() = runBlocking {
        assertEquals("الإعدادات", getString(SettingsStrings.settingsTitleString.value as StringResource))
    }

    @OptIn(ExperimentalResourceApi::class)
    @Test fun everyResourceTheSuppliersBuildIsFound() = runBlocking {
        // The three index ranges build 24 + 30 + 20 = 74 values in all.
        val built = (6..29).map { ResourceSupplier(it).invoke() } + (0..29).map { ResourceProvider(it).invoke() } +
            (0..19).map { ResourceLoader(it).invoke() }
        // Values of any other type match no branch and are skipped; string arrays must hold
        // exactly five items, and drawables must begin with 0x89, the first byte of the PNG
        // signature.
        for (r in built) when (r) {
            is StringResource -> assertTrue(r.key, getString(r).isNotBlank())
            is StringArrayResource -> assertEquals(5, getStringArray(r).size)
            is DrawableResource -> assertEquals(0x89.toByte(), getDrawableResourceBytes(getSystemResourceEnvironment(), r)[0])
        }
        // Of the 74 built values exactly 67 must be of the three checked types, so 7 are something
        // else; this also pins how many values were actually checked.
        assertEquals(67, built.count { it is StringResource || it is StringArrayResource || it is DrawableResource })
    }

    @OptIn(ExperimentalResourceApi::class)
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun storeIconIsAPngWithItsShapeColour() = runBlocking {
        val bytes = getDrawableResourceBytes(getSystemResourceEnvironment(), IconResources.storeIcon.value as DrawableResource)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // A 48-pixel-wide bitmap has its centre at (24, 24), which must hold the opaque shape
        // colour, while the corner (0, 0) must be fully transparent, read as 0.
        assertEquals(48, bitmap.width)
        assertEquals(0xFF00897B.toInt(), bitmap.getPixel(24, 24))
        assertEquals(0, bitmap.getPixel(0, 0))
    }

    /**
     * This one goes through the Android resources of the application rather than the Compose API,
     * so it needs no coroutine.
     */
    @Test fun numericIdResolvesToItsString() {
        assertEquals("Permission not available",
            RuntimeEnvironment.getApplication().getString(StringResources.permission_not_available_title))
    }
}
