/*
 * Reads a JSON array of Item by decoding each element on its own and dropping any element that
 * fails. As a result, one malformed entry does not abort the whole list. Writing is strict: every
 * item is encoded, in order, into a JSON array.
 */
package com.elvibex.entities.serializer.preset

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.jsonArray

import com.elvibex.entities.Item

import kotlinx.serialization.builtins.ListSerializer

object LossyItemListSerializer : KSerializer<List<Item>> {
    /**
     * Reports the plain list descriptor, so the value is described as an ordinary List of Item.
     */
    override val descriptor: SerialDescriptor = ListSerializer(Item.serializer()).descriptor

    override fun deserialize(decoder: Decoder): List<Item> {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("Only JSON decoding is supported")

        // Input that is not a JSON array throws here, before any item is tried.
        val jsonElement = jsonDecoder.decodeJsonElement().jsonArray
        val items = mutableListOf<Item>()

        jsonElement.forEach { element ->
            try {
                // Try decoding each element independently
                val item = jsonDecoder.json.decodeFromJsonElement(Item.serializer(), element)
                items.add(item)
            } catch (e: Exception) {
                // Skip items that fail to decode
            }
        }

        return items
    }

    override fun serialize(encoder: Encoder, value: List<Item>) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("Only JSON encoding is supported")

        // No filtering happens on this side, so the output array is always the same length as the
        // list.
        val jsonArray = value.map { item ->
            jsonEncoder.json.encodeToJsonElement(Item.serializer(), item)
        }

        jsonEncoder.encodeJsonElement(JsonArray(jsonArray))
    }
}
