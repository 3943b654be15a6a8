/*
 * Writes each Layer subtype as a flat JSON object with an added "type" string, and reads it back
 * by dispatching on that string. Both directions need the Json format. Serialize encodes the
 * concrete layer to a JsonObject through the encoder's Json instance and merges in the
 * discriminator. Deserialize peeks at "type", then decodes the same element with the matching
 * concrete serializer. The descriptor only lists the four type names as optional elements; neither
 * method walks it.
 */
package com.elvibex.entities.serializer.project

import com.elvibex.entities.BackgroundLayer
import com.elvibex.entities.ImageLayer
import com.elvibex.entities.Layer
import com.elvibex.entities.StickerLayer
import com.elvibex.entities.TextLayer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object LayerSerializer : KSerializer<Layer> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Layer") {
        element<BackgroundLayer>("background", isOptional = true)
        element<TextLayer>("text", isOptional = true)
        element<ImageLayer>("image", isOptional = true)
        element<StickerLayer>("sticker", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): Layer {
        require(decoder is JsonDecoder)
        val element: JsonElement = decoder.decodeJsonElement()
        // A missing "type" key gives null, which reaches the else branch and throws "Unknown type:
        // null". Input that is not an object throws inside jsonObject.
        val type: String? = element.jsonObject["type"]?.jsonPrimitive?.content

        // The whole object, including its "type" key, is passed to the concrete serializer.
        return when (type) {
            "background" -> decoder.json.decodeFromJsonElement(BackgroundLayer.serializer(), element)
            "text" -> decoder.json.decodeFromJsonElement(TextLayer.serializer(), element)
            "image" -> decoder.json.decodeFromJsonElement(ImageLayer.serializer(), element)
            "sticker" -> decoder.json.decodeFromJsonElement(StickerLayer.serializer(), element)
            else -> throw SerializationException("Unknown type: $type")
        }
    }

    override fun serialize(encoder: Encoder, value: Layer) {
        if (encoder !is JsonEncoder) {
            throw IllegalStateException("Can be serialized only by JSON")
        }
        // The layer's own JSON plus a "type" discriminator read back by deserialize
        val jsonWithType = when (value) {
            is BackgroundLayer -> encoder.json.encodeToJsonElement(BackgroundLayer.serializer(), value).jsonObject + ("type" to JsonPrimitive("background"))
            is TextLayer -> encoder.json.encodeToJsonElement(TextLayer.serializer(), value).jsonObject + ("type" to JsonPrimitive("text"))
            is ImageLayer -> encoder.json.encodeToJsonElement(ImageLayer.serializer(), value).jsonObject + ("type" to JsonPrimitive("image"))
            is StickerLayer -> encoder.json.encodeToJsonElement(StickerLayer.serializer(), value).jsonObject + ("type" to JsonPrimitive("sticker"))
        }
        // After the + merge jsonWithType is a plain Map in which "type" overrides any same-named
        // key from the layer's own JSON; for example, {"a":1} becomes {"a":1,"type":"text"}.
        // Wrapping it in JsonObject turns it back into a JsonElement.
        encoder.encodeJsonElement(JsonObject(jsonWithType))
    }
}
