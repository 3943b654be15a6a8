/*
 * Shortcuts preset, serialized under the name "shortcuts"; only id and items have defaults.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("shortcuts")
data class ShortcutsType(
    val id: String? = null,
    @SerialName("size_class")
    val sizeClass: String?,
    val items: List<ShortcutItem>? = null,
) : PresetType() {
    /**
     * Constant kind tag shared by every instance.
     */
    override val type: PresetTypeEnum = PresetTypeEnum.SHORTCUTS
}
