package app.export

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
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

/** Set as widget through the App's Koin module: the image path lands in `widget_prefs`, and the widget shows that image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SetAsWidgetTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun storesTheImagePathAndTheWidgetShowsIt() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<App>()
        val file = File(app.filesDir, "widget.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }

        GlobalContext.get().get<ProjectWidgetManager>().setWidgetImage(file.path).getOrThrow()

        assertEquals(file.path, app.getSharedPreferences("widget_prefs", 0).getString("widget_image_path", null))
        val widget = WidgetRefresher().compose(app).apply(app, FrameLayout(app))
        val image = findImage(widget)!!.drawable as BitmapDrawable
        assertEquals(Color.BLUE, image.bitmap.getPixel(4, 4))
    }

    private fun findImage(view: View): ImageView? = when (view) {
        is ImageView -> view.takeIf { it.drawable is BitmapDrawable }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findImage(view.getChildAt(it)) }
        else -> null
    }
}
