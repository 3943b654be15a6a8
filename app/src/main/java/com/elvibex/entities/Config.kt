/*
 * Holds optional cell display settings that kotlinx.serialization reads from JSON under snake_case
 * key names.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the JSON decode to null.
 */
@Serializable
data class Config(
    @SerialName("border_width") val borderWidth: Int? = null,
    @SerialName("cell_bg") val cellBg: CellBg? = null,
    @SerialName("cell_padding") val cellPadding: List<Int>? = null,
    @SerialName("content_mode") val contentMode: String? = null,
    @SerialName("corner_radius") val cornerRadius: Int? = null
)
