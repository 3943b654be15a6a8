/*
 * Maps a ProjectType to a one-key JSON object whose key, "image" or "video", names the variant.
 * Deserialize accepts only the image variant. A video key or any other key ends in an exception,
 * so a Video value that serialize writes cannot be read back. The descriptor indices 0 and 1 are
 * the ones serialize uses to choose the key.
 */
package com.elvibex.entities.serializer.project

import com.elvibex.entities.ProjectType
import app.exception.JsonSerializationException
import app.exception.UnsupportedFeatureException
import app.exception.VideoNotSupportedException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

object ProjectTypeSerializer : KSerializer<ProjectType> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ProjectType") {
       element("image",
            ProjectType.Image.serializer().descriptor,
            isOptional = true)
        element("video",
            ProjectType.Video.serializer().descriptor,
            isOptional = true)

    }

    override fun deserialize(decoder: Decoder): ProjectType {
        val input = (decoder as? JsonDecoder)
            ?: throw SerializationException("This serializer can only be used with Json format")
        val jsonObj = input.decodeJsonElement().jsonObject

        // "image" is tested first, so an object with both keys decodes as Image without raising
        // the video error.
        return when {
            jsonObj.containsKey("image") -> {
                val value = jsonObj["image"]
                if (value == null) {
                    throw JsonSerializationException()
                }else{
                    input.json.decodeFromJsonElement(ProjectType.Image.serializer(), value)
                }
            }
            jsonObj.containsKey("video") -> {
                throw VideoNotSupportedException
            }

            else -> {
                // Covers unknown keys and the empty object. For example, {"audio":{}} throws with
                // "ProjectType:  audio".
                throw UnsupportedFeatureException("ProjectType:  ${jsonObj.keys.joinToString()}")
            }
        }
    }

    /**
     * This direction does not require a JsonEncoder. In JSON the element name at the given index
     * becomes the key, e.g. {"video": {...}}.
     */
    override fun serialize(encoder: Encoder, value: ProjectType) {
        encoder.beginStructure(descriptor).apply {
            when(value) {
                is ProjectType.Image -> {
                    encodeSerializableElement(descriptor, 0, ProjectType.Image.serializer(), value)
                }
                is ProjectType.Video -> {
                    encodeSerializableElement(descriptor, 1, ProjectType.Video.serializer(), value)
                }
            }
        }.endStructure(descriptor)
    }

}
