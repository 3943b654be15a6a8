/*
 * Writes an image path to private preferences, then for each WidgetRefresher widget id copies the
 * path into that widget's Glance state before calling update on the receiver's widget.
 */
package app.widget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager as ColorUtils
import app.image.ResourceLookup as StringResources
import com.elvibex.editor.widget.ProjectWidgetReceiver

/*
  Saves the widget image path in preferences and updates every placed widget.
*/
class Timer {
    /**
     * Failures are returned inside the Result instead of thrown, and once a step fails the
     * remaining widgets are skipped.
     */
    suspend fun saveWidgetImage(path: String) = kotlin.runCatching {
        val ctx = StringResources.application.applicationContext

        ctx.getSharedPreferences(
            "widget_prefs",
            Context.MODE_PRIVATE
        ).edit()
            .putString("widget_image_path", path)
            .apply()

        val ids = ColorUtils(ctx).getGlanceIds(WidgetRefresher::class.java)

        ids.forEach { id -> androidx.glance.appwidget.state.updateAppWidgetState(ctx, id) { it[WidgetRefresher.IMAGE_PATH] = path }; ProjectWidgetReceiver().glanceAppWidget.update(ctx, id) }
    }
}
