/*
 * Defines the image editing category as one shared object, with its icon, a title looked up from a
 * string resource, and a fixed, ordered list of toolbar options from adding a photo through
 * nudging.
 */
package app.editor2

import app.icons.ImageIcon
import app.image.ResourceLookup.getStringResource
import app.toolbar.AddPhotoOption
import app.toolbar.BlendingOption
import app.toolbar.CropTool
import app.toolbar.FillOption
import app.toolbar.FiltersOption
import app.toolbar.MaskOption
import app.toolbar.NudgeOption
import app.toolbar.OpacityOption
import app.toolbar.RemoveOption
import app.toolbar.ShadowOption
import app.toolbar.StrokeWidthOption
import app.toolbar.TransformStyleOption

/** Image editing tool category and its options. */
object ImageTool: EditCategory(
    icon = ImageIcon,
    title = getStringResource("edit_image"),
    options = listOf(
        AddPhotoOption.INSTANCE,
        RemoveOption.INSTANCE,
        TransformStyleOption.INSTANCE,
        CropTool(),
        MaskOption.INSTANCE,
        FiltersOption.INSTANCE,
        OpacityOption.INSTANCE,
        FillOption.INSTANCE,
        ShadowOption.INSTANCE,
        StrokeWidthOption.INSTANCE,
        BlendingOption.INSTANCE,
        NudgeOption.INSTANCE
    )
) {
    /**
     * Gives a fixed short name for string output, separate from the looked-up title.
     */
    override fun toString(): String = "Image"

    /**
     * A constant hash stays the same on every run, unlike an identity-based default.
     */
    override fun hashCode(): Int = -197868999
}
