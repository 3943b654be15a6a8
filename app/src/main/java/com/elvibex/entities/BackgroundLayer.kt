/*
 * Wraps a background value as a serializable layer whose type is fixed to background.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("background")
data class BackgroundLayer(
    val value: BackgroundValue,
) : Layer() {
    override val type: LayerType = LayerType.BACKGROUND
}
