package app.display

import android.content.Context
import android.util.DisplayMetrics

/** The display metrics of [context] (density, widthPixels). */
fun densityOf(context: Context): DisplayMetrics = context.resources.displayMetrics
