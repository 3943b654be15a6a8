package app.filter3

/** A titled group of the mask and filter pickers (MaskGroup, FilterGroup). */
interface NamedEntry {
    val name: String
}
