/*
 * Glance receiver that passes widget updates to one WidgetRefresher instance, made when the
 * receiver is built.
 */
package com.elvibex.editor.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.widget.WidgetRefresher

/** The home-screen widget's receiver: its widget is the editor's image (WidgetRefresher). */
class ProjectWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = WidgetRefresher()
}
