/*
 * Placeholder canvas-size icon under two names, plus a shared slot for the paragraph icon.
 */
package icons

import app.util.ListHashUtils

/** The canvas size icon (placeholder: one filled shape). */
object IconsStore {
    @JvmStatic
    fun canvasSizeIcon() = ListHashUtils.placeholderIcon("CanvasSize", 0xFFEF6C00L shl 32)

    /**
     * Same icon as canvasSizeIcon.
     */
    @JvmStatic
    fun resizeIcon() = canvasSizeIcon()

    /** Cache of the paragraph tool's icon, drawn in code by ParagraphTool. */
    @JvmField
    var paragraphIcon: androidx.compose.ui.graphics.vector.ImageVector? = null
}
