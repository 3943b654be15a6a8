/*
 * Reads a boolean but returns false instead of failing when the decoder throws a
 * SerializationException. Writing is a plain boolean.
 */
package com.elvibex.entities.serializer.project

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OptionalBooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Boolean", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): Boolean {
        // Only SerializationException and its subclasses are caught, so any other exception from
        // the decoder still propagates.
        return try {
            decoder.decodeBoolean()
        } catch (e: SerializationException) {
            false // Default value on error
        }
    }

    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeBoolean(value)
}
