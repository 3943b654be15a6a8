/*
 * Shortcut entry with optional title, caption, background and icon, tagged CREATE_ITEM among
 * ShortcutType subclasses.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.preset.ActionValueSerializer
import kotlinx.serialization.Serializable

@Serializable
data class CreateItem(
    @Serializable(with = ActionValueSerializer::class)
    val action: Action? = null,
    val caption: String? = null,
    val title: String? = null,
    val bg: Bg? = null,
    val icon: Image? = null,
) : ShortcutType() {

    override val type: ShortcutTypeEnum = ShortcutTypeEnum.CREATE_ITEM
}
