package app.components

import com.elvibex.entities.Bg

/** One block of a preset page, as PresetLayoutBuilder builds it from the server's response. */
abstract class Component

/** A section of a page: its header and the components built from the content entry's items. */
data class SectionComponent(val header: HeaderComponent, val components: List<Component>, val bg: Bg?) : Component()
