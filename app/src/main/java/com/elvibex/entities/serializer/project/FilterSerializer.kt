/*
 * Serializes Filter as a structure with three required fields and an optional premium flag.
 * Deserialize loops over the element indexes the decoder reports and stores each one in a nullable
 * local. It builds the Filter only after DECODE_DONE, so field order in the input does not matter.
 * Serialize writes the fields in descriptor order and leaves premium out unless it is true.
 */
package com.elvibex.entities.serializer.project

import com.elvibex.entities.Filter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object FilterSerializer : KSerializer<Filter> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Filter") {
        element("section", String.Companion.serializer().descriptor)
        element("filterName", String.Companion.serializer().descriptor)
        element("intensity", Float.Companion.serializer().descriptor)
        element("premium", Boolean.Companion.serializer().descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): Filter {
        var section: String? = null
        var filterName: String? = null
        var intensity: Float? = null
        // Starts at false, so input without a premium field decodes as false; serialize writes a
        // false flag in exactly that way, by omitting it.
        var premium: Boolean = false

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> section = decodeStringElement(descriptor, 0)
                    1 -> filterName = decodeStringElement(descriptor, 1)
                    2 -> intensity = decodeFloatElement(descriptor, 2)
                    3 -> premium = decodeBooleanElement(descriptor, 3)
                    // Any index other than 0 to 3 or DECODE_DONE throws rather than being skipped.
                    DECODE_DONE -> break
                    else -> throw SerializationException("Unknown index $index")
                }
            }
        }
        // A field seen twice keeps its last value. A missing required field throws with its name;
        // for example, {"section":"a","intensity":1.0} fails on filterName.
        return Filter(section ?: throw SerializationException("Missing 'section'"), filterName ?: throw SerializationException("Missing 'filterName'"), intensity ?: throw SerializationException("Missing 'intensity'"), premium)
    }

    override fun serialize(encoder: Encoder, value: Filter) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.section)
            encodeStringElement(descriptor, 1, value.filterName)
            encodeFloatElement(descriptor, 2, value.intensity)
            // Omitting the element when false relies on the false default in deserialize to read
            // the flag back.
            if (value.premium) {
                encodeBooleanElement(descriptor, 3, value.premium)
            }
        }
    }
}
