package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * A fill taken from a gallery image, by its uri.
 */
@Serializable
data class GalleryImageModel(
    val uri: String
)
