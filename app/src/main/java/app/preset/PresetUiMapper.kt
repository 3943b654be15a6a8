/*
 * Flattens a preset page into one list: each content entry's items in their order, where an entry
 * whose items are null adds nothing.
 */
package app.preset

import com.elvibex.entities.PresetResponse

/**
 * The stickers view model's presetMapper: a preset page to the list's items. Until the preset
 * layout builder (app.asset.flow.PresetLayoutBuilder, which needs app.components) is in the build,
 * the items are the page's preset types in order.
 */
class PresetUiMapper {
    fun toUiComponents(response: PresetResponse): ArrayList<Any> =
        ArrayList(response.content.flatMap { it.items.orEmpty() })
}
