/*
 * Serializable record of one gradient: its angle, color strings with float positions, a mode, and
 * new and premium flags.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class GradientValue(
    val angle: Double,
    val colors: List<String>,
    val id: String,
    val isNew: Boolean,
    val isPremium: Boolean,
    val mode: String,
    val positions: List<Float>
)
