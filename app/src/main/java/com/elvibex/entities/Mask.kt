package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * The mask applied to an image layer: its frame, the asset it was cut from (if any), its type
 * name and its aspect.
 */
@Serializable
data class Mask(
    val frame: CropInfo,
    val path: MaskAssetPath? = null,
    val type: String,
    val aspect: Float
)
