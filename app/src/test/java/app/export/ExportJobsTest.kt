/*
 * Checks three export paths against Robolectric's shadows of the platform services. CanvasExporter
 * is checked through the content resolver's recorded inserts and a registered output stream.
 * ProjectClipboardManager is checked through the clipboard's primary clip and the FileProvider URI
 * it holds. ShareManager is checked through the chooser intents left on the application's
 * started-activity queue. Every test exports either the same 4×3 red bitmap or tiny text files, so
 * a pixel read or a URI path is enough to tell the right content arrived.
 */
package app.export

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.clipboard.ClipboardImageWriter
import app.clipboard.ProjectClipboardManager
import app.share.ShareManager
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/** The editor's exports: gallery PNG, clipboard URI, share intents (the last started first). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Solid red, so any pixel read back, such as (2, 1) or (0, 0), must be Color.RED.
     */
    private val canvas = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.asImageBitmap()

    /** FileProvider caches its roots per authority in a static map; each test has a new data dir. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @Test
    fun savesThePngUnderPicturesInTheGallery() {
        val png = ByteArrayOutputStream()
        // The bytes CanvasExporter writes to the inserted row's URI land in this buffer, which the
        // test decodes below.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), png)

        CanvasExporter(app).saveToGallery(canvas).getOrThrow()

        // single() also requires that exactly one row was inserted in the first save.
        val row = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals("Pictures", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertEquals("image/png", row.getAsString(MediaStore.Images.Media.MIME_TYPE))
        val saved = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())
        assertEquals(Color.RED, saved.getPixel(2, 1))
        // below API 29 (read from Build.VERSION, as ExportDialogTest does) the insert names no relative_path, a column that came with 29
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        // The finally sets SDK_INT back to 35 even when the save throws, so the other tests run at
        // that level.
        try { CanvasExporter(app).saveToGallery(canvas).getOrThrow() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35) }
        // last() is the second save's insert, the one made at API 28.
        assertEquals(false, shadowOf(app.contentResolver).insertStatements.last().contentValues.containsKey(MediaStore.Images.Media.RELATIVE_PATH))
    }

    @Test
    fun copiesTheImageAsAContentUriOfTheAppsFileProvider() {
        ProjectClipboardManager(app, ClipboardImageWriter(app)).copyImage(canvas).getOrThrow()

        val uri = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).uri
        // The path maps the cache directory to its "cache" segment, so a different root or file
        // name breaks this assert.
        assertEquals("content://${app.packageName}.provider/cache/clipboard_image.png", uri.toString())
        // Reading through the resolver proves the provider serves the copied file, not just that
        // the URI has the right shape.
        val copied = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(Color.RED, copied.getPixel(0, 0))
    }

    @Test
    fun sharesTheImageAndTheProjectZipWithASendIntent() {
        // The file contents are never parsed; only the URIs and MIME types are checked.
        val image = File(app.cacheDir, "export.png").apply { writeText("png") }
        val project = File(app.filesDir, "p1.elvibex").apply { writeText("zip") }

        ShareManager(app).shareImage(image.path)
        ShareManager(app).shareFile(project.path)

        // The zip is listed first because shareFile ran last.
        for ((type, path) in listOf("application/zip" to "files/p1.elvibex", "image/png" to "cache/export.png")) {
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // Each chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND to type, send.action to send.type)
            val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            // Files under filesDir map to "files/…" and files under cacheDir to "cache/…".
            assertEquals("content://${app.packageName}.provider/$path", uri.toString())
        }
    }
}
