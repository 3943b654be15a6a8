package app.editor2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Represents an [ImageVector] icon with a color tint.
 *
 * @property icon The icon image.
 * @property tint The [Color] applied to the icon.
 */
data class IconComponent(
    val icon: ImageVector,
    val tint: Color,
)
