package app.paywall

import app.paywall.model.ExportEvent

/**
 * The first commit's PlacementId (read by ComposableScreens kind 1): the paywall placements, one
 * enum with the premium features' placements; a route with any other value opens NotDefined.
 */
typealias PlacementId = ExportEvent

/** The placement's "store/{placementId}" value. */
val ExportEvent.value: String get() = id
