/*
 * A static hook for a ready fonts list; getItems always returns null here.
 */
package app.util3

import font.model.FontGroupModel

object DispatchUtils {
    /** A fonts list given ahead of the catalogue (ExportService emits it instead); nothing in the code gives one. */
    @JvmStatic
    fun getItems(): List<FontGroupModel>? = null
}
