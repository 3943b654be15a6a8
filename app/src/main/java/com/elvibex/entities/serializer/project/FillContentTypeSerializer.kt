/*
 * Writes a FillContentType as the plain string held in its value property and reads it back
 * through FillContentType.fromValue, so every string serialize produces must be one fromValue
 * accepts for a round trip to work.
 */
package com.elvibex.entities.serializer.project

import com.elvibex.entities.FillContentType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FillContentTypeSerializer : KSerializer<FillContentType> {
    override val descriptor = PrimitiveSerialDescriptor("FillContentType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FillContentType {
        val value = decoder.decodeString()
        // A string that fromValue does not recognise yields null here and fails the whole decode.
        return FillContentType.fromValue(value) ?: throw SerializationException("Unknown FillContentType: $value")
    }

    override fun serialize(encoder: Encoder, value: FillContentType) {
        encoder.encodeString(value.value)
    }
}
