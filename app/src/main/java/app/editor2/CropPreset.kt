package app.editor2

import androidx.compose.ui.geometry.Size

/**
 * Represents a crop preset with a title, optional icon, and size.
 *
 * @property title The title of the preset.
 * @property icon Optional icon identifier.
 * @property size The size of the crop.
 */
data class CropPreset(
    val title: String,
    val icon: String?,
    val size: Size,
) {
    /** Creates a preset without an icon. */
    constructor(size: Size, title: String) : this(title, null, size)
}
