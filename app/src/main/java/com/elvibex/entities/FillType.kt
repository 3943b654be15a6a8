/*
 * Models a fill as either plain content or media with a crop area and image data, and
 * FillTypeSerializer encodes both.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.FillTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = FillTypeSerializer::class)
sealed class FillType {
    @Serializable
    @SerialName("basic")
    data class BasicFill(
        val fill: FillContent? = null,
    ) : FillType()

    /**
     * All three fields default to null, so any of them may be absent.
     */
    @Serializable
    @SerialName("media")
    data class MediaFill(
        val fill: FillContent? = null,
        val interestArea: CropInfo? = null,
        val layerData: ImageValue? = null
    ) : FillType()
}
