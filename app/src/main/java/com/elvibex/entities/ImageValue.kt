/*
 * Describes an image entry as an immutable value that kotlinx.serialization can encode and decode,
 * routing media and filter through their own serializers.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.FilterSerializer
import com.elvibex.entities.serializer.project.MediaTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless opacity, frame, media, layerId, type and transform are present; the other
 * fields default to null, so their keys may be omitted.
 */
@Serializable
data class ImageValue(
    val stroke: Stroke? = null,
    val opacity: Float,
    val shadow: Shadow? = null,
    val crop: LegacyCropInfo? = null,
    val frame: List<List<Double>>,
    @Serializable(with = MediaTypeSerializer::class)
    val media: Media,
    val backgroundRemoved: Boolean? = null,
    val autoRemoveBackground: Boolean? = null,
    val fill: FillContent? = null,
    val layerId: String,
    val type: String,
    val transform: Transform,
    val blendMode: String? = null,
    @Serializable(with = FilterSerializer::class)
    val filter: Filter? = null,
    val mask: Mask? = null
)
