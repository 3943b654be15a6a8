package app.asset.flow

/** The kind of a downloaded asset file (an action's ext, upper-cased, or SVG for an icon). */
enum class DownloadedFileType { PNG, JPG, SVG }
