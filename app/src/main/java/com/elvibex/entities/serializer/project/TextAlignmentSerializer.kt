/*
 * Converts TextAlignment to and from a one-key JSON object whose key, "center", "left", "right" or
 * "justified", selects the variant. The descriptor's element order gives the indices 0 to 3 that
 * serialize writes, and deserialize checks the keys in that same order. Decoding never fails on an
 * unknown alignment: any object without one of the four keys becomes Center. Only decoding is
 * limited to JSON.
 */
package com.elvibex.entities.serializer.project

import com.elvibex.entities.TextAlignment
import app.exception.JsonSerializationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

object TextAlignmentSerializer : KSerializer<TextAlignment> {
    /**
     * The index of each element here must stay in line with the literal numbers in serialize,
     * since the JSON output key is taken from the element name at that index.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("TextAlignment") {
        element("center",
            TextAlignment.Center.serializer().descriptor,
            isOptional = true)
        element("left",
            TextAlignment.Left.serializer().descriptor,
            isOptional = true)
        element("right",
            TextAlignment.Right.serializer().descriptor,
            isOptional = true)
        element("justified",
            TextAlignment.Justified.serializer().descriptor,
            isOptional = true)
    }

    override fun deserialize(decoder: Decoder): TextAlignment {
        val input = (decoder as? JsonDecoder)
            ?: throw SerializationException("This serializer can only be used with Json format")
        // The element must be a JSON object. A bare string such as "left" fails in the jsonObject
        // conversion before any branch is tested.
        val jsonObj = input.decodeJsonElement().jsonObject

        // Keys are tested in order, so {"left":{}, "right":{}} decodes as Left. A key present with
        // a JSON null value still gives a non-null JsonNull element, so the null checks below only
        // guard the map lookup type.
        return when {
            jsonObj.containsKey("center") -> {
                val value = jsonObj["center"]
                if (value == null) {
                    throw JsonSerializationException()
                }else{
                    input.json.decodeFromJsonElement(TextAlignment.Center.serializer(), value)
                }
            }
            jsonObj.containsKey("left") -> {
                val value = jsonObj["left"]
                if (value == null) {
                    throw JsonSerializationException()
                }else{
                    input.json.decodeFromJsonElement(TextAlignment.Left.serializer(), value)
                }
            }
            jsonObj.containsKey("right") -> {
                val value = jsonObj["right"]
                if (value == null) {
                    throw JsonSerializationException()
                }else{
                    input.json.decodeFromJsonElement(TextAlignment.Right.serializer(), value)
                }
            }
            jsonObj.containsKey("justified") -> {
                val value = jsonObj["justified"]
                if (value == null) {
                    throw JsonSerializationException()
                }else{
                    input.json.decodeFromJsonElement(TextAlignment.Justified.serializer(), value)
                }
            }
           else -> {
               // Unknown or empty objects, e.g. {} or {"top":{}}, are logged to standard output
               // and mapped to Center instead of throwing. Old or unexpected data therefore still
               // loads with a default alignment.
               println("\uD83C\uDF87 decoding exception : center, left, right or justified  not found")
                return TextAlignment.Center
            }
        }
    }

    /**
     * Writes one element inside a structure, which gives {"right": {...}} for Right in JSON. That
     * is the shape the deserializer reads back.
     */
    override fun serialize(encoder: Encoder, value: TextAlignment) {
        encoder.beginStructure(descriptor).apply {
            when(value) {
                is TextAlignment.Center -> {
                    encodeSerializableElement(descriptor, 0, TextAlignment.Center.serializer(), value)
                }
                is TextAlignment.Left -> {
                    encodeSerializableElement(descriptor, 1, TextAlignment.Left.serializer(), value)
                }
                is TextAlignment.Right -> {
                    encodeSerializableElement(descriptor, 2, TextAlignment.Right.serializer(), value)
                }
                is TextAlignment.Justified -> {
                    encodeSerializableElement(descriptor, 3, TextAlignment.Justified.serializer(), value)
                }
            }
        }.endStructure(descriptor)
    }

}
