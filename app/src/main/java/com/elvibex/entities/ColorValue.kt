package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * An advanced or eye-dropped color as its four components.
 */
@Serializable
data class ColorValue(
    val red: Double,
    val green: Double,
    val blue: Double,
    val alpha: Double
)
