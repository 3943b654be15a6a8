/*
 * Placeholder icons for the add and stroke tools; getStrokeIcon is another name for strokeIcon.
 */
package layout

import app.util.ListHashUtils

/** Toolbar icons for adding and stroking layers (placeholders: one filled shape each). */
object Alignment {
    @JvmStatic
    fun addIcon() = ListHashUtils.placeholderIcon("Add", 0xFF2E7D32L shl 32)

    @JvmStatic
    fun strokeIcon() = ListHashUtils.placeholderIcon("Stroke", 0xFF6A1B9AL shl 32)

    @JvmStatic
    fun getStrokeIcon() = strokeIcon()
}
