package app.settings

import app.ui.compose2.StringResource

/**
 * Settings shown together under one title, which may be null.
 */
data class SettingsGroup(
    val groupTitle: StringResource?,
    val settings: List<Setting>
)
