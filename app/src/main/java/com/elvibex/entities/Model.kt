/*
 * Serializable record pairing a palette id and color value with an integer index path.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val indexPath: List<Int>,
    val paletteId: String,
    val value: ColorPalletValue,
)
