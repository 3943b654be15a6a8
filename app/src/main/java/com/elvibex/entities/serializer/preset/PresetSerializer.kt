/*
 * Maps a nullable PresetType to and from a JSON object whose "type" string selects the subclass:
 * "grid", "asset-grid" or "shortcuts". Decoding returns null for JSON null or an unknown type,
 * throws when the type key is absent, and otherwise passes the whole object, type key included, to
 * the subclass serializer. Encoding works the other way round, adding the matching type key to the
 * subclass's encoded keys.
 */
package com.elvibex.entities.serializer.preset

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import com.elvibex.entities.AssetGridPresetType
import com.elvibex.entities.GridPresetType
import com.elvibex.entities.PresetType
import com.elvibex.entities.ShortcutsType

object PresetSerializer : KSerializer<PresetType?> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("PresetType")

    override fun deserialize(decoder: Decoder): PresetType? {
        // A non-JSON decoder fails with IllegalArgumentException.
        require(decoder is JsonDecoder)
        val jsonElement = decoder.decodeJsonElement()
        // This check runs before jsonObject, which would throw on a JSON null.
        if (jsonElement is JsonNull) return null
        val jsonObject = jsonElement.jsonObject
        // An absent type key throws, and the message includes the offending object.
        val type = jsonObject["type"]?.jsonPrimitive?.content
            ?: throw SerializationException("Missing or null 'type' field in JSON: $jsonObject")
        // An unknown type such as "list" returns null instead of throwing, so PresetListSerializer
        // keeps a null slot for it.
        return when (type) {
            "shortcuts" -> decoder.json.decodeFromJsonElement(ShortcutsType.serializer(), jsonElement)
            "grid" -> decoder.json.decodeFromJsonElement(GridPresetType.serializer(), jsonElement)
            "asset-grid" -> decoder.json.decodeFromJsonElement(AssetGridPresetType.serializer(), jsonElement)
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: PresetType?) {
        // A non-JSON encoder gets an IllegalStateException with this message.
        check(encoder is JsonEncoder) { "Can be serialized only by JSON" }
        // The type key is added after encoding, so it replaces any type key the subclass writes;
        // each string matches the one deserialize dispatches on.
        val map: Map<String, JsonElement> = when (value) {
            is GridPresetType -> {
                encoder.json.encodeToJsonElement<GridPresetType>(value)
                    .jsonObject.plus("type" to JsonPrimitive("grid"))
            }
            is AssetGridPresetType -> {
                encoder.json.encodeToJsonElement<AssetGridPresetType>(value)
                    .jsonObject.plus("type" to JsonPrimitive("asset-grid"))
            }
            is ShortcutsType -> {
                encoder.json.encodeToJsonElement<ShortcutsType>(value)
                    .jsonObject.plus("type" to JsonPrimitive("shortcuts"))
            }
            // A null preset is written as a JSON null, which reads back as null.
            null -> return encoder.encodeJsonElement(JsonNull)
        }
        encoder.encodeJsonElement(JsonObject(map))
    }

}
