/*
 * Holds a list of settings under a title resource that may be null.
 */
package app.settings

import org.jetbrains.compose.resources.StringResource

data class SettingsGroup(
    val groupTitle: StringResource?,
    val settings: List<Setting>
)
