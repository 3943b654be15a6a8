/*
 * Encodes and decodes ApiResponse<T> as a structure of three elements: success, msg and data. All
 * three are nullable and optional, and the data element is handled by the payload serializer
 * passed in. The descriptor built in init gives the elements the indices 0, 1 and 2.
 * childSerializers, deserialize and serialize all rely on those same indices, so the element order
 * must stay the same in every one of them. deserialize records which elements it read in a bit
 * mask that it hands to the ApiResponse constructor, while serialize leaves out null elements
 * unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.icons

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
class ApiResponseSerializer<T : Any>(val typeSerial0: KSerializer<T>) : GeneratedSerializer<ApiResponse<T>> {
    override final val descriptor: SerialDescriptor

    init {
        // The element count of 3 must match the three addElement calls, and the true flag marks
        // each element optional, so the input may leave any of them out.
        descriptor = PluginGeneratedSerialDescriptor("com.elvibex.networking.ApiResponse", this, 3).also {
            it.addElement("success", true)
            it.addElement("msg", true)
            it.addElement("data", true)
        }
    }

    override final fun childSerializers(): Array<KSerializer<*>> {
        // The order matches element indices 0 to 2, and each serializer is made nullable so that
        // an explicit null in the input decodes without error.
        return arrayOf(Boolean.serializer().nullable, String.serializer().nullable, this.typeSerial0.nullable)
    }

    override final fun deserialize(decoder: Decoder): ApiResponse<T> {
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var reading = 1
        // seen collects bit 1 for success, 2 for msg and 4 for data; for example, input that has
        // only msg and data gives 2 or 4, which is 6.
        var seen = 0
        var success: Boolean? = null
        var msg: String? = null
        var data: T? = null
        while (reading != 0) {
            // A result of -1 means the structure is finished and ends the loop, and any other
            // index outside 0 to 2 throws UnknownFieldException.
            val index: Int = composite.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw UnknownFieldException(index)
                        }
                        // The previous value is passed in, so if a key is repeated the decoder
                        // receives the earlier result for that element.
                        data = composite.decodeNullableSerializableElement(descriptor, 2, this.typeSerial0, data)
                        seen = seen or 4
                    } else {
                        msg = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), msg)
                        seen = seen or 2
                    }
                } else {
                    success = composite.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), success)
                    seen = seen or 1
                }
            } else {
                reading = 0
            }
        }
        composite.endStructure(descriptor)
        // The bit mask tells the constructor which optional fields were present
        return ApiResponse(seen, success, msg, data)
    }

    override final fun serialize(encoder: Encoder, value: ApiResponse<T>) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // A null field is written only when the encoder is set to encode defaults, while a
        // non-null value is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.success != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.success)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.msg != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.msg)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.data != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, this.typeSerial0, value.data)
        }
        composite.endStructure(descriptor)
    }

    /**
     * The payload serializer is reported as the serializer for the single type argument.
     */
    override final fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf(this.typeSerial0)
    }
}
