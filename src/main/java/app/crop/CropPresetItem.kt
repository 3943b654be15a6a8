package app.crop

import app.image.ImageIdentifier
import app.ui.compose2.StringResource

/**
 * Selection compares whole items, so equal title and ratio values count as the same preset.
 */
data class CropPresetItem(
    val title: StringResource,
    val aspectRatioX: Float,
    val aspectRatioY: Float,
    val icon: ImageIdentifier? = null,
    val selected: Boolean = false
)
