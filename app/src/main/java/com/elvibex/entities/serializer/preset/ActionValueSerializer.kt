/*
 * Converts an Action to and from a JSON object that carries a "target" string. Decoding reads
 * "target", uses it to pick the class for the "value" element, runs per-target checks, parses
 * "premium" leniently and maps "target" to the Target enum. An unknown target yields a null target
 * and a null value. Encoding writes the value's own keys at the top level of the object, then adds
 * "target" and "premium". Both directions need a JSON decoder or encoder.
 */
package com.elvibex.entities.serializer.preset

import app.exception.VideoGridItemNotSupportedException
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
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import com.elvibex.entities.Action
import com.elvibex.entities.CreateDesignValue
import com.elvibex.entities.NormalValue
import com.elvibex.entities.PresetValue
import com.elvibex.entities.Target
import com.elvibex.entities.TemplateValue
import com.elvibex.entities.ValueType

object ActionValueSerializer : KSerializer<Action> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Action")

    override fun deserialize(decoder: Decoder): Action {
        // A non-JSON decoder fails here with IllegalArgumentException, because the dispatch below
        // needs the raw element tree.
        require(decoder is JsonDecoder)
        val jsonObject = decoder.decodeJsonElement().jsonObject
        // A missing target key gives null, which falls to the null branches of both whens; a
        // target that is an object or array makes jsonPrimitive throw.
        val jsonTarget = jsonObject["target"]?.jsonPrimitive?.content
        val jsonValue = jsonObject["value"]
        // A missing value key is passed on as JSON null, so the chosen class's serializer decides
        // whether that decodes or throws.
        val value: ValueType? = when (jsonTarget) {
            "preset" -> decoder.json.decodeFromJsonElement<PresetValue>(jsonValue ?: JsonNull)
            "templates" -> decoder.json.decodeFromJsonElement<TemplateValue>(jsonValue ?: JsonNull)
            "download_template" -> decoder.json.decodeFromJsonElement<NormalValue>(jsonValue ?: JsonNull)
                .also {
                    // A download template that carries a preview is rejected with an exception
                    // rather than returned.
                    if (it.preview != null) {
                        throw VideoGridItemNotSupportedException()
                    }
                }

            "create_design" -> decoder.json.decodeFromJsonElement<CreateDesignValue>(jsonValue ?: JsonNull)
            "use_asset" -> decoder.json.decodeFromJsonElement<NormalValue>(jsonValue ?: JsonNull).also {
                // A null file or extension becomes an empty string, which is not in the list, so
                // it also throws; matching is case-sensitive, so "PNG" is rejected while "png"
                // passes.
                if (it.file?.orgFileExtension.orEmpty() !in listOf("png", "jpg", "svg")) throw VideoGridItemNotSupportedException()
            }
            else -> null
        }
        // Matching ignores case, so "TRUE" gives true and "False" gives false; anything else, such
        // as "1" or "yes", gives null, as does a missing key. A JSON boolean also works, since its
        // content is "true" or "false".
        val premium = jsonObject["premium"]?.jsonPrimitive?.content?.run {
            when {
                this.equals("true", true) -> true
                this.equals("false", true) -> false
                else -> null
            }
        }
        // Uses the same strings as the value dispatch above, so target and value are either both
        // set or both null.
        val target = when (jsonTarget) {
            "preset" -> Target.PRESET
            "create_design" -> Target.CREATE_DESIGN
            "templates" -> Target.TEMPLATES
            "download_template" -> Target.DOWNLOAD_TEMPLATE
            "use_asset" -> Target.USE_ASSET
            else -> null
        }
        return Action(premium, target, value)
    }

    override fun serialize(encoder: Encoder, value: Action) {
        check(encoder is JsonEncoder) { "Can be serialized only by JSON" }
        // Each branch encodes the value with its own class to get a JSON object, then plus returns
        // a new map with target and premium added; these keys replace any same-named keys from the
        // encoded value.
        val map: Map<String, JsonElement> = when (value.target) {
            Target.DOWNLOAD_TEMPLATE -> {
                // The cast throws ClassCastException if the value's type does not match the
                // target, for example a PresetValue under DOWNLOAD_TEMPLATE.
                val download = value.value as NormalValue // download template
                encoder.json.encodeToJsonElement<NormalValue>(download)
                    .jsonObject.plus("target" to JsonPrimitive("download_template"))
                    .plus("premium" to JsonPrimitive(value.premium))
            }
            Target.PRESET -> {
                val preset = value.value as PresetValue
                encoder.json.encodeToJsonElement<PresetValue>(preset)
                    .jsonObject.plus("target" to JsonPrimitive("preset"))
                    .plus("premium" to JsonPrimitive(value.premium))
            }
            Target.USE_ASSET -> {
                val use = value.value as NormalValue
                encoder.json.encodeToJsonElement<NormalValue>(use)
                    .jsonObject.plus("target" to JsonPrimitive("use_asset"))
                    .plus("premium" to JsonPrimitive(value.premium))
            }
            Target.CREATE_DESIGN -> {
                val design = value.value as CreateDesignValue
                encoder.json.encodeToJsonElement<CreateDesignValue>(design)
                    .jsonObject.plus("target" to JsonPrimitive("create_design"))
                    .plus("premium" to JsonPrimitive(value.premium))
            }
            // TEMPLATES can be decoded but not encoded, and a null target cannot be encoded
            // either.
            Target.TEMPLATES -> throw SerializationException("Target is not supported")
            null -> throw SerializationException("Target is null")
        }
        // The merged map is written as one flat JSON object.
        encoder.encodeJsonElement(JsonObject(map))
    }


}
