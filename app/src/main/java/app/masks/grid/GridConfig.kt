package app.masks.grid

/** The masks grid's configuration is the picked mask's path. */
typealias GridConfig = app.masks.state.MaskPaths
