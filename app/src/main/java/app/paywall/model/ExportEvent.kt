/*
 * Enumerates the paywall placements, each carrying the string id that fills the placement segment
 * of the store route.
 */
package app.paywall.model

/** A premium feature's paywall placement (the id of the "store/{placementId}" route). */
enum class ExportEvent(val id: String) {
    Fonts("fonts"),
    Stickers("stickers"),
    Filters("filters"),
    Masks("masks"),
    Preset("preset"),
    Templates("templates"),
    SettingsStore("settings"),
    ExportImage8K("export_8k"),
    PdfExport("pdf_export"),
    NotDefined("notDefined"),
}
