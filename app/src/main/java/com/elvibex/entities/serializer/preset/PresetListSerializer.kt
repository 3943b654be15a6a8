/*
 * Decodes and encodes a list of nullable PresetType by applying PresetSerializer to each element,
 * so element-level rules such as null for unknown types come from that serializer.
 */
package com.elvibex.entities.serializer.preset

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

import com.elvibex.entities.PresetType

import kotlinx.serialization.builtins.ListSerializer

object PresetListSerializer : KSerializer<List<PresetType?>> {
    override val descriptor: SerialDescriptor = ListSerializer(PresetSerializer).descriptor

    override fun deserialize(decoder: Decoder): List<PresetType?> {
        require(decoder is JsonDecoder)
        val jsonArray = decoder.decodeJsonElement().jsonArray

        // map keeps one entry per element, so an element with an unrecognised type stays in place
        // as null rather than being removed; a missing type key still throws and fails the whole
        // list.
        return jsonArray.map {
            decoder.json.decodeFromJsonElement(PresetSerializer, it)
        }
    }

    override fun serialize(encoder: Encoder, value: List<PresetType?>) {
        // Encoding goes through the standard list serializer, so null entries are written as JSON
        // null.
        encoder.encodeSerializableValue(ListSerializer(PresetSerializer), value)
    }
}
