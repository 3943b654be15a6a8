package app.fonts

import com.elvibex.entities.FontsGroup

/** A catalogue entry as the fonts flow carries it, known by its id. */
interface Identifiable {
    val id: Int
}

/** A font group of the design data, carried by the fonts flow to FontsFlowMapper. */
data class FontsCatalogGroup(val group: FontsGroup) : Identifiable {
    override val id: Int get() = group.id
}

fun FontsGroup.prepareForCatalog(): Identifiable = FontsCatalogGroup(this)
