package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * The bend of a text laid out along an arc.
 */
@Serializable
data class Arc(
    val angle: Float
)
