/*
 * Sealed layer base exposing a LayerType; LayerSerializer encodes and decodes every subtype.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.LayerSerializer
import kotlinx.serialization.Serializable

@Serializable(with = LayerSerializer::class)
sealed class Layer {
    abstract val type: LayerType
}
