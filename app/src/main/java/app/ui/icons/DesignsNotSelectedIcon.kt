/*
 * Keeps the built icon in a field Java reads directly; it is null until set.
 */
package app.ui.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The projects tab's icon, built once. */
object DesignsNotSelectedIcon {
    @JvmField
    var cached: ImageVector? = null
}
