package settings

import app.settings.Setting

/** A tap on one settings row (carried out by SettingsNavigationEffect). */
class SettingClicked(@JvmField val item: Setting)
