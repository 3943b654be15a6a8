/*
 * Encodes a Media as a one-key wrapper object whose key names the variant, "image",
 * "imagePlaceholder", "svg" or "gif", and whose value is that variant's own JSON. Deserialize
 * works only with JSON: it reads the wrapper as a JsonObject and decodes the value under the first
 * recognised key. Serialize picks the descriptor index that matches the variant, so the written
 * key comes from the descriptor's element names.
 */
package com.elvibex.entities.serializer.project

import app.exception.JsonSerializationException
import com.elvibex.entities.Media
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

object MediaTypeSerializer : KSerializer<Media> {
    /**
     * Indexes 0 to 3 follow this declaration order and are hard-coded in serialize, so the two
     * must change together.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Media") {
        element<Media.Image>("image", isOptional = true)
        element<Media.ImagePlaceholder>("imagePlaceholder", isOptional = true)
        element<Media.Svg>("svg", isOptional = true)
        element<Media.Gif>("gif", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): Media {
        if (decoder !is JsonDecoder)
            throw SerializationException("This serializer can only be used with Json format")
        return decoder.decodeJsonElement().jsonObject.run {
            when {
                // Keys are tested in the order image, svg, gif, imagePlaceholder, which differs
                // from the descriptor. An object with several keys decodes as the first match; for
                // example, with both "gif" and "svg" present it gives Svg. An object with none of
                // them throws, listing its keys.
                containsKey("image") -> decoder.json.decodeFromJsonElement(Media.Image.serializer(), this["image"] ?: throw JsonSerializationException())
                containsKey("svg") -> decoder.json.decodeFromJsonElement(Media.Svg.serializer(), this["svg"] ?: throw JsonSerializationException())
                containsKey("gif") -> decoder.json.decodeFromJsonElement(Media.Gif.serializer(), this["gif"] ?: throw JsonSerializationException())
                containsKey("imagePlaceholder") -> decoder.json.decodeFromJsonElement(Media.ImagePlaceholder.serializer(), this["imagePlaceholder"] ?: throw JsonSerializationException())
                else -> throw JsonSerializationException("Unsupported media type ${keys.joinToString()}")
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Media) {
        encoder.encodeStructure(descriptor) {
            when (value) {
                is Media.Image -> encodeSerializableElement(descriptor, 0, Media.Image.serializer(), value)
                is Media.ImagePlaceholder -> encodeSerializableElement(descriptor, 1, Media.ImagePlaceholder.serializer(), value)
                is Media.Svg -> encodeSerializableElement(descriptor, 2, Media.Svg.serializer(), value)
                is Media.Gif -> encodeSerializableElement(descriptor, 3, Media.Gif.serializer(), value)
            }
        }
    }
}
