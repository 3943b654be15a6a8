/*
 * Toolbar icon sources. The functions build placeholder icons from a name and a colour; the
 * mutable fields hold icons built elsewhere and stay null until set.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.util.ListHashUtils

/** Toolbar icons for the background and nudge entries (placeholders: one filled shape each). */
object DefaultIcons {
    /**
     * The second argument is an ARGB word moved into the upper 32 bits of a Long.
     */
    @JvmStatic
    fun backgroundIcon() = ListHashUtils.placeholderIcon("Background", 0xFF1565C0L shl 32)

    @JvmStatic
    fun nudgeIcon() = ListHashUtils.placeholderIcon("Nudge", 0xFF00838FL shl 32)

    /**
     * Another name for nudgeIcon, with the same result.
     */
    @JvmStatic
    fun getNudgeIcon() = nudgeIcon()

    @JvmStatic
    fun replaceIcon() = ListHashUtils.placeholderIcon("Replace", 0xFF0277BDL shl 32)

    /** Cached toolbar icons drawn in code by the options that use them. */
    @JvmField
    var maskIcon: ImageVector? = null

    @JvmField
    var filtersIcon: ImageVector? = null

    @JvmField
    var cropIcon: ImageVector? = null

    @JvmField
    var editIcon: ImageVector? = null

    @JvmField
    var fontIcon: ImageVector? = null

    @JvmField
    var textIcon: ImageVector? = null

    @JvmField
    var convertToPhotoIcon: ImageVector? = null
}
