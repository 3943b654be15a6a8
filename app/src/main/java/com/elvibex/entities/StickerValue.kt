/*
 * Holds a sticker's drawing properties. The optional styling fields default to null, so they may
 * be missing from input. Opacity, frame, layerId, type and stickerInfo must be present, and
 * stickerInfo is read and written through MediaTypeSerializer.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.MediaTypeSerializer
import kotlinx.serialization.Serializable

@Serializable
data class StickerValue(
    val stroke: Stroke? = null,
    val opacity: Float,
    val shadow: Shadow? = null,
    val frame: List<List<Double>>,
    val fill: FillContent? = null,
    val layerId: String,
    val type: String,
    @Serializable(with = MediaTypeSerializer::class)
    val stickerInfo: Media,
    val transform: Transform? = null,
    val blendMode: String? = null,
)
