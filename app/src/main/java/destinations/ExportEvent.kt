package destinations

/** The paywall placements a screen can open (ShowEvent); [id] is the store route's placementId. */
enum class ExportEvent(val id: String) {
    SettingsStore("settings"),
}
