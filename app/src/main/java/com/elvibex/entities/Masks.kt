package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * The mask groups of an assets response, shaped like Effects.
 */
@Serializable
data class Masks(
    val data: List<AssetData>
)
