/*
 * Describes an outline by its width and an optional fill, which may be left out of the serialized
 * data.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Stroke(
    val width: Float,
    val fill: FillContent? = null
)
