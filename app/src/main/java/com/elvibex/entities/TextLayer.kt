/*
 * Layer holding a TextValue, registered under the serial name text, with its type set to
 * LayerType.TEXT.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("text")
data class TextLayer(
    val value: TextValue
) : Layer() {
    override val type: LayerType = LayerType.TEXT
}
