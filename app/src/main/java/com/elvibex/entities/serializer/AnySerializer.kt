/*
 * Maps untyped Kotlin values to and from JSON. Decoding turns strings into String, true/false into
 * Boolean, other numbers into Double, objects into Map and arrays into List, recursing into nested
 * values. Encoding turns those same types back into JSON elements, and both directions accept only
 * JSON encoders and decoders.
 */
package com.elvibex.entities.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

object AnySerializer : KSerializer<Any> {
    /**
     * Borrowing the JsonElement descriptor presents the value to the format as arbitrary JSON.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): Any {
        if (decoder !is JsonDecoder) throw SerializationException("This class can be loaded only by JSON")

        return when (val element = decoder.decodeJsonElement()) {
            is JsonPrimitive -> {
                // Unquoted primitives are read as booleans first, then as numbers
                if (element.isString) {
                    element.content
                } else {
                    // A JSON null is also a non-string primitive, but it is neither boolean nor
                    // number, so it throws here; the number 3 comes back as the Double 3.0.
                    element.booleanOrNull ?: element.content.toDoubleOrNull()
                    ?: throw SerializationException("Unknown primitive type")

                }
            }

            is JsonObject -> element.map {
                // Nested values recurse through Json.Default, and the resulting map keeps the
                // object's keys.
                it.key to Json.Default.decodeFromJsonElement(AnySerializer, it.value)
            }.toMap()

            is JsonArray -> element.map {
                Json.Default.decodeFromJsonElement(AnySerializer, it)
            }

            else -> throw SerializationException("Unknown element type")
        }
    }

    override fun serialize(encoder: Encoder, value: Any) {
        if (encoder !is JsonEncoder) throw SerializationException("This class can be saved only by JSON")
        // List elements and map values must be non-null or the !! throws, and numbers are written
        // with their own Kotlin type.
        val jsonElement = when (value) {
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is String -> JsonPrimitive(value)
            is List<*> -> JsonArray(value.map { Json.Default.encodeToJsonElement(AnySerializer, it!!) })
            is Map<*, *> -> JsonObject(
                value.entries.associate {
                    // Keys are stringified, so a key 1 is written as "1" and is read back as the
                    // String "1".
                    it.key.toString() to Json.Default.encodeToJsonElement(
                        AnySerializer,
                        it.value!!
                    )
                }
            )

            else -> throw SerializationException("Unsupported type")
        }
        encoder.encodeJsonElement(jsonElement)
    }
}
