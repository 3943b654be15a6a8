/*
 * Declares the sticker kind of Layer, serialized under the "sticker" class name, with its type
 * fixed to STICKER.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("sticker")
data class StickerLayer(
    val value: StickerValue
) : Layer() {
    override val type: LayerType = LayerType.STICKER
}
