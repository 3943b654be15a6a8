/*
 * Pairs a fill's optional palette value with its content type, which FillContentTypeSerializer
 * encodes.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.FillContentTypeSerializer
import kotlinx.serialization.Serializable

@Serializable
data class FillContentDetails(
    val value: PaletteValueHolder? = null,
    @Serializable(with = FillContentTypeSerializer::class) val type: FillContentType,
)
