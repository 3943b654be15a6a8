package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * Sealed: subclasses must be declared in this package and module.
 */
@Serializable
sealed class Layer {
    abstract val type: LayerType
}
