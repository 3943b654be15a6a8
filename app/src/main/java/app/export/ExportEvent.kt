package app.export

/** The paywall's placement (the route's placementId argument): which paywall to load. */
data class ExportEvent(val placementId: String) {
    companion object {
        /** The placement a premium preset item opens. */
        val Preset = ExportEvent("preset")
    }
}
