/*
 * Serializable shortcut entry in which every field is optional and defaults to null. The action
 * goes through a custom serializer, and the two colors use snake_case keys.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.preset.ActionValueSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShortcutItem(
    @Serializable(with = ActionValueSerializer::class)
    val action: Action? = null,
    val caption: String? = null,
    val title: String? = null,
    val bg: Bg? = null,
    val icon: Image? = null,
    @SerialName("title_color")
    val titleColor: Color? = null,
    @SerialName("caption_color")
    val captionColor: Color? = null,
) : ShortcutType() {
    /**
     * This is a constant rather than a constructor parameter, so every instance reports
     * SHORTCUT_ITEM.
     */
    override val type: ShortcutTypeEnum = ShortcutTypeEnum.SHORTCUT_ITEM
}
