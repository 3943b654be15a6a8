package app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import kotlin.jvm.internal.Ref

/** The widget: shows the image whose path Timer stored in `widget_prefs` (WidgetPreviewContent). */
class WidgetRefresher : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val bitmapRef = Ref.ObjectRef<Bitmap?>()
        bitmapRef.element = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE)
            .getString("widget_image_path", null)?.let { BitmapFactory.decodeFile(it) }
        provideContent { WidgetPreviewContent(bitmapRef)() }
    }
}
