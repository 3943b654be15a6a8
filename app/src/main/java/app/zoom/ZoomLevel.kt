package app.zoom

/** The steps a double tap moves the zoom through. */
enum class ZoomLevel { Min, Mid, Max }
