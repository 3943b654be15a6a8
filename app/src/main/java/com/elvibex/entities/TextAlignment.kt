/*
 * Closed set of four text alignments; the class-level annotation sends encoding and decoding of
 * this type through TextAlignmentSerializer wherever it appears.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.TextAlignmentSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = TextAlignmentSerializer::class)
sealed class TextAlignment {
    /**
     * Each SerialName gives the lowercase name that the generated serializer for that object uses.
     */
    @Serializable
    @SerialName("left")
    data object Left : TextAlignment()

    @Serializable
    @SerialName("right")
    data object Right : TextAlignment()

    @Serializable
    @SerialName("center")
    data object Center : TextAlignment()

    @Serializable
    @SerialName("justified")
    data object Justified : TextAlignment()
}
