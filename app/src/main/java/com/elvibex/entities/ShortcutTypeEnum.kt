/*
 * Shortcut kinds, with SerialName mapping each constant to its snake_case string in serialized
 * data.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ShortcutTypeEnum {
    @SerialName("shortcut_item")
    SHORTCUT_ITEM,

    @SerialName("create_item")
    CREATE_ITEM,
}
