/*
 * A process-wide icon slot.
 */
package app.common

import androidx.compose.ui.graphics.vector.ImageVector

/** The templates tab's active icon, built once. */
object CoroutineUtils {
    /**
     * Null until the icon is first built.
     */
    @JvmField
    var templatesActiveIcon: ImageVector? = null
}
