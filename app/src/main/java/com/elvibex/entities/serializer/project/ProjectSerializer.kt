/*
 * Reads and writes a Project as a JSON object with the fields info, size and layers. Deserialize
 * works on the parsed JsonObject and decodes each field with its own serializer. It stops at the
 * first missing field or failed check, and it checks info first so that an unsupported version is
 * rejected before size or layers are parsed. Serialize builds the same three-key object and writes
 * it as a single element.
 */
package com.elvibex.entities.serializer.project

import com.elvibex.entities.Info
import com.elvibex.entities.Layer
import com.elvibex.entities.Project
import com.elvibex.entities.Size
import app.exception.DeprecatedVersionException
import app.exception.NewerVersionException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

object ProjectSerializer : KSerializer<Project> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Project") {
        element("info", Info.serializer().descriptor)
        element("size", Size.serializer().descriptor)
        element("layers", ListSerializer(Layer.serializer()).descriptor)
    }

    override fun deserialize(decoder: Decoder): Project {
        // Any decoder that is not a JsonDecoder is rejected, because the checks below need direct
        // access to the JsonObject's keys.
        val jsonDecoder = decoder as? JsonDecoder ?: throw SerializationException("Only JSON decoding is supported")

        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject

        // Decode "info" field
        val infoJson = jsonObject["info"] ?: throw SerializationException("Missing 'info' field in the JSON object")
        val info = jsonDecoder.json.decodeFromJsonElement(Info.serializer(), infoJson)

        // Validate version of the info
        if ( info.version < 2.0){
            throw DeprecatedVersionException
        }
        if (info.version > 2.0){
            throw NewerVersionException
        }

        // Decode "size" field
        val sizeJson = jsonObject["size"] ?: throw SerializationException("Missing 'size' field in the JSON object")
        val size = jsonDecoder.json.decodeFromJsonElement(Size.serializer(), sizeJson)

        // Validate the size
        val sizeValue = size.size
        // The size list must have exactly two entries; a list of one or three entries fails here.
        if (sizeValue.size != 2) {
            throw SerializationException("Size value was not expected")
        }

        // Decode "layers" field
        val layersJson = jsonObject["layers"] ?: throw SerializationException("Missing 'layers' field in the JSON object")
        // Layers are decoded with LayerListSerializer, while serialize writes them with
        // ListSerializer(Layer.serializer()).
        val layers = jsonDecoder.json.decodeFromJsonElement(LayerListSerializer, layersJson)




        return Project(size = size, info = info, layers = layers)
    }

    override fun serialize(encoder: Encoder, value: Project) {
        val jsonEncoder = encoder as? JsonEncoder ?: throw SerializationException("Only JSON encoding is supported")

        // Each field is turned into a JsonElement first, so the output keys are exactly the three
        // literal names the deserializer looks up.
        val jsonObject = buildJsonObject {
            put("info", jsonEncoder.json.encodeToJsonElement(Info.serializer(), value.info))
            put("size", jsonEncoder.json.encodeToJsonElement(Size.serializer(), value.size))

            put("layers", jsonEncoder.json.encodeToJsonElement(ListSerializer(Layer.serializer()), value.layers))
        }
        jsonEncoder.encodeJsonElement(jsonObject)
    }


}
