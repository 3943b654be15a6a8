/*
 * Enumerates layer kinds, each serialized under the lowercase name set by its SerialName.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LayerType {
    @SerialName("background")
    BACKGROUND,

    @SerialName("text")
    TEXT,

    @SerialName("image")
    IMAGE,

    @SerialName("sticker")
    STICKER,

    @SerialName("")
    UNKNOWN
}
