/*
 * Models a media reference as one of four variants that each carry only a name; the whole sealed
 * class is serialized through MediaTypeSerializer.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable
import com.elvibex.entities.serializer.project.MediaTypeSerializer

@Serializable(with = MediaTypeSerializer::class)
sealed class Media {

    @Serializable
    data class Svg(
        val name: String
    ) : Media()

    @Serializable
    data class Gif(
        val name: String
    ) : Media()

    @Serializable
    data class Image(
        val name: String
    ) : Media()

    @Serializable
    data class ImagePlaceholder(
        val name: String
    ) : Media()

    /**
     * The when is exhaustive, so a new variant won't compile until it gets a branch here.
     */
    val filename: String
        get() = when (this) {
            is Image -> name
            is ImagePlaceholder -> name
            is Svg -> name
            is Gif -> name
        }


}
