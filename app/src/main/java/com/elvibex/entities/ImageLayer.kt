package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic Layer JSON, the "image" discriminator value selects this class.
 */
@Serializable
@SerialName("image")
data class ImageLayer(
    val value: ImageValue
) : Layer() {
    // Not part of the constructor: excluded from copy/equals/hashCode/toString, but still serialized
    override val type: LayerType = LayerType.IMAGE
}
