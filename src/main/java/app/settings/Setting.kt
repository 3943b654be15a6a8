package app.settings

import org.jetbrains.compose.resources.DrawableResource
import app.ui.compose2.StringResource

/**
 * One row in settings: its icon, its title and its type.
 */
data class Setting(
    val itemIconResId: DrawableResource,
    val itemTitle: StringResource,
    val itemType: SettingType,
)
