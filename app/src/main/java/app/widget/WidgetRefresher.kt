/*
 * Shows the home-screen widget's image from a stored file path. When Glance asks for content, the
 * saved preference is read once. After that, the path in the widget's own state is preferred, and
 * the chosen file is decoded for WidgetPreviewContent.
 */
package app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.currentState
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import kotlin.jvm.internal.Ref

/** The widget: shows the image whose path Timer stored in `widget_prefs` (WidgetPreviewContent). */
class WidgetRefresher : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val stored = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE).getString("widget_image_path", null)
        provideContent {
            // Timer puts a new image's path in the widget's state too: a running widget shows it (this runs once per session)
            val path = currentState(IMAGE_PATH) ?: stored
            // Decoding is remembered per path, so the file is read again only when the path
            // changes. A missing or unreadable file gives a null bitmap.
            val bitmapRef = remember(path) { Ref.ObjectRef<Bitmap?>().apply { element = path?.let { BitmapFactory.decodeFile(it) } } }
            WidgetPreviewContent(bitmapRef)()
        }
    }

    companion object {
        /**
         * This key has the same name as the preferences entry but lives in the widget's Glance
         * state.
         */
        val IMAGE_PATH = androidx.datastore.preferences.core.stringPreferencesKey("widget_image_path")
    }
}
