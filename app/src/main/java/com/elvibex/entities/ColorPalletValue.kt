package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * A solid palette color as a hex string.
 */
@Serializable
data class ColorPalletValue(
    val color: String
)
