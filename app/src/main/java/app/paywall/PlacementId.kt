package app.paywall

/**
 * The paywall placements (the first commit's PlacementId, read by ComposableScreens kind 1): the
 * "store/{placementId}" values the app opens; a route with any other value opens NotDefined.
 */
enum class PlacementId(val value: String) {
    Preset("preset"),
    Templates("templates"),
    Fonts("fonts"),
    Stickers("stickers"),
    Settings("settings"),
    Filters("filters"),
    Masks("masks"),
    ExportImage8K("export_8k"),
    PdfExport("pdf_export"),
    NotDefined("notDefined"),
}
