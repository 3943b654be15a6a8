/*
 * Immutable value for one settings entry: icon, title resource and SettingType.
 */
package app.settings

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import model.SettingType

data class Setting(
    val itemIconResId: DrawableResource,
    val itemTitle: StringResource,
    val itemType: SettingType,
)
