/*
 * Serializable shadow where fill may be omitted, but inset and size are required.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Shadow(
    val fill: FillContent? =null,
    val inset: List<Double>,
    val size: Double,
)
