package app.masks.state

/** The mask on the selected layer, as the masks grid marks it: its group (section) and mask (item) ids. */
class MaskPaths(val currentPath: Path?) {
    data class Path(val sectionId: String, val itemId: String)
}
