/*
 * Boots the whole app under Robolectric against StubServer and saves a rendering of MainActivity's
 * window as a PNG. The server, the image loader and the api.base.url property are all set up
 * before the activity is built, because building it runs the activity's creation. The test then
 * alternates idling the main looper with drawing into one bitmap, so Compose lays out and images
 * arrive. Finally it writes the PNG and checks the picture is not blank.
 */
package com.elvibex.app.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import coil3.SingletonImageLoader
import kotlinx.coroutines.Dispatchers
import stubs.StubServer
import java.io.File
import java.time.Duration

/** Not part of `mvn test` (excluded in app/pom.xml): `mvn -B test -Dtest=StartApp` starts the stand-in
 *  API server, points the app at it, starts MainActivity and writes a screenshot of its window to
 *  app/target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test fun start() {
        StubServer.start()
        // Robolectric's native graphics can't decode on Coil's worker threads (the JVM aborts there):
        // images are decoded on the main thread for the screenshot.
        SingletonImageLoader.setUnsafe { (it.applicationContext as App).newImageLoader(it).newBuilder().decoderCoroutineContext(Dispatchers.Main).build() }
        // This must come before buildActivity below, since setup() drives the activity through
        // create, start and resume.
        System.setProperty("api.base.url", StubServer.baseUrl())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The bitmap is sized from the decor view after setup() has laid out the window at the
        // configured qualifiers. For example, 411dp at xxhdpi's 3x density gives 1233 pixels
        // across.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // let the first frames settle, and the home page and its images arrive from the stand-in server;
        // each frame is drawn, as a device would: Compose lays out (and lazy lists compose their items) when drawn
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); root.draw(Canvas(bmp)); Thread.sleep(50) }
        // One more draw after the loop's last pause captures anything that settled during it.
        root.draw(Canvas(bmp))
        // The startPng system property overrides the output path, and a relative path is resolved
        // against the working directory.
        val out = File(System.getProperty("startPng", "target/start.png")).absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val colors = HashSet<Int>()
        // Only every fourth pixel in each direction is sampled, a sixteenth of the image, which is
        // enough to tell a blank window from a drawn one.
        for (y in 0 until bmp.height step 4) for (x in 0 until bmp.width step 4) colors += bmp.getPixel(x, y)
        println("StartApp: wrote $out ${bmp.width}x${bmp.height}, ${colors.size} distinct colours (sampled)")
        // More than two colours are required, so a plain background with a single other tone still
        // fails.
        assertTrue("screenshot is one colour", colors.size > 2)
    }
}
