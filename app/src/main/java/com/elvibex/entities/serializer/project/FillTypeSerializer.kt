/*
 * Encodes a FillType as an object with exactly one key naming the variant, "basic" or "media",
 * whose value is that variant's own serialized form. Decoding only works through a JsonDecoder:
 * the input is read as a JsonObject, the key that is present picks the variant serializer, and the
 * nested element is decoded with the decoder's Json instance.
 */
package com.elvibex.entities.serializer.project

import app.exception.JsonSerializationException
import com.elvibex.entities.FillType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

object FillTypeSerializer : KSerializer<FillType> {
    /**
     * Element indexes 0 and 1 are the ones serialize passes to encodeSerializableElement, so
     * reordering these entries changes which key each variant is written under.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("FillType") {
        element<FillType.BasicFill>("basic", isOptional = true)
        element<FillType.MediaFill>("media", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): FillType {
        if (decoder !is JsonDecoder)
            throw SerializationException("This serializer can only be used with Json format")
        return decoder.decodeJsonElement().jsonObject.run {
            when {
                // "basic" is checked first, so an object carrying both keys decodes as BasicFill
                // and the "media" entry is ignored. An object with neither key throws.
                containsKey("basic") -> decoder.json.decodeFromJsonElement(FillType.BasicFill.serializer(), this["basic"] ?: throw JsonSerializationException())
                containsKey("media") -> decoder.json.decodeFromJsonElement(FillType.MediaFill.serializer(), this["media"] ?: throw JsonSerializationException())
                else -> throw JsonSerializationException()
            }
        }
    }

    override fun serialize(encoder: Encoder, value: FillType) {
        encoder.encodeStructure(descriptor) {
            when (value) {
                is FillType.BasicFill -> encodeSerializableElement(descriptor, 0, FillType.BasicFill.serializer(), value)
                is FillType.MediaFill -> encodeSerializableElement(descriptor, 1, FillType.MediaFill.serializer(), value)
            }
        }
    }
}
