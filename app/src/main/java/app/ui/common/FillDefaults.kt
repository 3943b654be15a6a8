/*
 * Builds new fallback models on every call. The shadow reuses defaultFill with three zero values,
 * and the opacity icon's 32-bit value is shifted into the high half of a Long.
 */
package app.ui.common

import app.editor2.TransparentColor
import app.model.FillModel
import app.model.ShadowModel
import com.elvibex.entities.ContentFillStatus

/** The fill and shadow a layer gets when its stored ones can't be read: transparent, not determined. */
object FillDefaults {
    fun defaultFill(): FillModel = FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED)

    fun defaultShadow(): ShadowModel = ShadowModel(defaultFill(), 0f, 0f, 0f)

    @JvmStatic
    fun opacityIcon() = app.util.ListHashUtils.placeholderIcon("Opacity", 0xFF546E7AL shl 32)

    @JvmStatic
    fun getOpacityIcon() = opacityIcon()
}
