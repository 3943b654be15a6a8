package app.export

import androidx.test.core.app.ApplicationProvider
import app.widget.ProjectWidgetManager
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

/** Set as widget through the App's Koin module: the image path lands in `widget_prefs` (no widget placed). */
@RunWith(RobolectricTestRunner::class)
class SetAsWidgetTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun storesTheWidgetImagePath() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<App>()
        val path = File(app.filesDir, "widget.png").path

        GlobalContext.get().get<ProjectWidgetManager>().setWidgetImage(path).getOrThrow()

        assertEquals(path, app.getSharedPreferences("widget_prefs", 0).getString("widget_image_path", null))
    }
}
