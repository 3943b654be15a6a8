/*
 * Checks the widget path from ProjectWidgetManager to the rendered Glance widget. The first test
 * reads the stored path back from shared preferences, composes WidgetRefresher straight into
 * RemoteViews, and inflates them to find the image. The second places a widget through the shadow
 * AppWidgetManager, runs WorkManager synchronously, and sets two images in turn, polling the
 * widget's shown views until each colour appears. Both tests look up ProjectWidgetManager in
 * Koin's global context, which is stopped after every test.
 */
package app.export

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.elvibex.editor.widget.ProjectWidgetReceiver
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import app.widget.ProjectWidgetManager
import app.widget.WidgetRefresher
import com.elvibex.app.android.App
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Set as widget through the App's Koin module: the image path lands in `widget_prefs`, and the widget shows that image (a placed one each image set). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SetAsWidgetTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun storesTheImagePathAndTheWidgetShowsIt() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<App>()
        val file = File(app.filesDir, "widget.png")
        // An 8×8 blue PNG, so the centre pixel (4, 4) read back from the widget must be blue.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }

        GlobalContext.get().get<ProjectWidgetManager>().setWidgetImage(file.path).getOrThrow()

        assertEquals(file.path, app.getSharedPreferences("widget_prefs", 0).getString("widget_image_path", null))
        // compose renders WidgetRefresher to RemoteViews without a placed widget; applying them
        // into a FrameLayout inflates real views to search.
        val widget = WidgetRefresher().compose(app).apply(app, FrameLayout(app))
        val image = findImage(widget)!!.drawable as BitmapDrawable
        assertEquals(Color.BLUE, image.bitmap.getPixel(4, 4))
    }

    @Test
    fun aPlacedWidgetShowsEachImageSetInTurn() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<App>()
        // With a synchronous executor, WorkManager jobs run on the thread that enqueues them
        // instead of a background pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // a widget placed on the home screen: bound, and its first update broadcast
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val receiver = ComponentName(app, ProjectWidgetReceiver::class.java)
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { provider = receiver })
        widgets.bindAppWidgetId(7, receiver)
        // The update broadcast targets the receiver by component with id 7 so it handles this one
        // widget.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        for (color in listOf(Color.BLUE, Color.RED)) {
            // The colour int names the file, for example Color.BLUE gives widget-16776961.png, so
            // each round writes its own file.
            val file = File(app.filesDir, "widget$color.png")
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            GlobalContext.get().get<ProjectWidgetManager>().setWidgetImage(file.path).getOrThrow()
            // the placed widget shows the image just set (the second one while the widget's session still runs)
            val end = System.currentTimeMillis() + 10_000
            // Polls what the shadow manager holds for id 7 until its image's centre pixel matches
            // the colour just set; any missing view or drawable along the chain counts as not yet.
            while ((widgets.getViewFor(7)?.let(::findImage)?.drawable as? BitmapDrawable)?.bitmap?.getPixel(4, 4) != color) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // A 10 s wall-clock deadline ends the wait with the colour in hex in the message.
                check(System.currentTimeMillis() < end) { "the widget doesn't show ${Integer.toHexString(color)}" }
            }
        }
    }

    /**
     * Depth-first search that skips ImageViews without a bitmap drawable and returns the first one
     * that has one.
     */
    private fun findImage(view: View): ImageView? = when (view) {
        is ImageView -> view.takeIf { it.drawable is BitmapDrawable }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findImage(view.getChildAt(it)) }
        else -> null
    }
}
