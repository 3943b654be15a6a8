package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * The mask asset a layer's mask came from.
 */
@Serializable
data class MaskAssetPath(
    val id: String,
    val categoryId: String
)
