/*
 * Both methods build a new placeholder icon on every call; nothing is cached.
 */
package app.support2

import app.util.ListHashUtils

/** The toolbar's remove icon (placeholder: one filled shape). */
object BlendModes {
    @JvmStatic
    fun removeIcon() = ListHashUtils.placeholderIcon("Remove", 0xFFC62828L shl 32)

    @JvmStatic
    fun getRemoveIcon() = removeIcon()
}
