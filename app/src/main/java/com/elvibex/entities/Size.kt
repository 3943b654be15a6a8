/*
 * Serializable size option whose default dimensions derive from value.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Size(
    val value: Float,
    val size: List<Float> = listOf(1080f, 1080f / value),
    val title: String,
    val lockGrid: Boolean,
    val invert: Boolean,
    val isFreeCrop: Boolean = false,
)
