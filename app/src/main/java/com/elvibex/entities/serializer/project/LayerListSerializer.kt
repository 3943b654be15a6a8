/*
 * Serializes a list of Layer using the list descriptor built on LayerSerializer. Encoding
 * delegates to that list serializer. Decoding reads a JSON array and decodes each element with
 * LayerSerializer, so an empty array yields an empty list.
 */
package com.elvibex.entities.serializer.project

import com.elvibex.entities.Layer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

object LayerListSerializer : KSerializer<List<Layer>> {

    override val descriptor: SerialDescriptor = ListSerializer(LayerSerializer).descriptor

    override fun deserialize(decoder: Decoder): List<Layer> = decoder.run {
        // Non-JSON decoders fail here with IllegalArgumentException, since json and
        // decodeJsonElement exist only on JsonDecoder.
        require(this is JsonDecoder)
        decodeJsonElement().jsonArray.map {
            json.decodeFromJsonElement(LayerSerializer, it)
        }
    }

    override fun serialize(encoder: Encoder, value: List<Layer>) {
        encoder.encodeSerializableValue(ListSerializer(LayerSerializer), value)
    }
}
