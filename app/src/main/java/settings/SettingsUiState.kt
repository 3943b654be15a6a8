package settings

import app.settings.SettingsGroup

/** What the settings screen shows: its groups, top to bottom, and the version line. */
data class SettingsUiState(val groups: List<SettingsGroup>, val appName: String)
