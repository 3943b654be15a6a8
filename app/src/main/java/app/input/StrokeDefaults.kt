/*
 * Holds a fallback stroke and shared icon caches for the editor's layer tools.
 */
package app.input

import app.editor2.TransparentColor
import app.model.FillModel
import app.model.StrokeModel
import com.elvibex.entities.ContentFillStatus

/** The stroke a layer gets when its stored stroke can't be read: transparent, not determined. */
object StrokeDefaults {
    /**
     * Returns a new model on each call: a transparent fill at full opacity with a stroke width of
     * 0.
     */
    fun defaultStroke(): StrokeModel = StrokeModel(FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED), 0f)

    /**
     * JvmStatic lets Java call StrokeDefaults.shadowIcon() directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun shadowIcon() = app.util.ListHashUtils.placeholderIcon("Shadow", 0xFF37474FL shl 32)

    /**
     * A getter-style name for the same icon.
     */
    @JvmStatic
    fun getShadowIcon() = shadowIcon()

    /** Cache of the text background tool's icon, drawn in code by BackgroundTool. */
    @JvmField
    var backgroundIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** Cache of the elements category's icon, drawn in code by EditElementsIcon. */
    @JvmField
    var cachedIcon: androidx.compose.ui.graphics.vector.ImageVector? = null
}
