/*
 * Carries a background layer's id, frame coordinates, opacity, type string and optional styling.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.FillTypeSerializer
import kotlinx.serialization.Serializable

@Serializable
data class BackgroundValue(
    val layerId: String,
    @Serializable(with = FillTypeSerializer::class)
    val fillType: FillType? = null,
    val frame: List<List<Double>>,
    val opacity : Float,
    val blendMode: String? = null,
    val type: String

)
