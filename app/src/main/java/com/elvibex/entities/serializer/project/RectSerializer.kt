package com.elvibex.entities.serializer.project

import com.elvibex.entities.Rect
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores a Rect as the nested float list [[x, y], [width, height]]. For example, Rect(10, 20, 300,
 * 150) becomes [[10.0, 20.0], [300.0, 150.0]].
 */
object RectSerializer : KSerializer<Rect> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Rect") {
        // The structure is [[x, y], [width, height]], so it is described as a list of lists.
        element("rect", ListSerializer(ListSerializer(Float.serializer())).descriptor)
    }

    override fun serialize(encoder: Encoder, value: Rect) {
        // Prepare the nested list structure [[x, y], [width, height]]
        val rectData = listOf(
            listOf(value.x, value.y),
            listOf(value.width, value.height)
        )
        // Serialize the rect using a nested list serializer
        encoder.encodeSerializableValue(ListSerializer(ListSerializer(Float.serializer())), rectData)
    }

    override fun deserialize(decoder: Decoder): Rect {
        // Deserialize into a nested list structure [[x, y], [width, height]]
        val rectData = decoder.decodeSerializableValue(ListSerializer(ListSerializer(Float.serializer())))
        // Validate the structure
        if (rectData.size != 2 || rectData[0].size != 2 || rectData[1].size != 2) {
            throw IllegalArgumentException("Invalid rect structure")
        }
        // Extract values according to the known structure
        val (x, y) = rectData[0]
        val (width, height) = rectData[1]
        // Return a new Rect instance with destructured values
        return Rect(x, y, width, height)
    }
}
