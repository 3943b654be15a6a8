/*
 * Converts a PaletteValue to and from a JSON object with exactly one key, where the key names the
 * fill kind and its value holds that variant's own fields. The descriptor lists the six possible
 * keys, and the position of each in that list is the index serialize passes when it writes a
 * variant. Deserialize reads the whole object as a JsonElement, tests for the keys in a fixed
 * order and hands the nested element to the matching variant serializer. Both directions only work
 * with the JSON format.
 */
package com.elvibex.entities.serializer.project

import com.elvibex.entities.PaletteValue
import com.elvibex.entities.SolidFillType
import app.exception.JsonSerializationException
import app.exception.UnsupportedFeatureException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.jsonObject

object PaletteSerializer: KSerializer<PaletteValue> {
    /**
     * Element order is part of the format: serialize writes each variant by its index here (0
     * solid through 5 galleryImage), and the JSON encoder uses the element name at that index as
     * the output key.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("PaletteValue") {
        element("solid", PaletteValue.SolidColorValue.serializer().descriptor, isOptional = true)
        element("advancedColor",PaletteValue.AdvancedColorValue.serializer().descriptor, isOptional = true)
        element("gradient", PaletteValue.GradientColorValue.serializer().descriptor, isOptional = true)
        element("eyeDropColor", PaletteValue.EyeDropColorValue.serializer().descriptor, isOptional = true)
        element("transparent", PaletteValue.TransparentColorValue.serializer().descriptor, isOptional = true)
        element("galleryImage", PaletteValue.GalleryImageValue.serializer().descriptor, isOptional = true)
    }



     override fun deserialize(decoder: Decoder): PaletteValue {
         // require throws IllegalArgumentException for any non-JSON decoder, so the JSON-only
         // check fails here before the cast on the next line runs.
         require( decoder is JsonDecoder)
         val input = (decoder as? JsonDecoder) ?: throw SerializationException("This serializer can only be used with Json format")
         val jsonObj = input.decodeJsonElement().jsonObject


         // The first matching branch wins. An object holding both a solid key and a gradient key
         // decodes as SolidColorValue, because the branches are tested in the same order as the
         // descriptor.
         return when {
             // The branch is chosen by the SolidFillType key, but the payload is read under the
             // literal "solid". When that literal is absent, the lookup yields null and
             // JsonSerializationException is thrown.
             jsonObj.containsKey(SolidFillType.SOLID.value) -> {
                 val solidValue = jsonObj["solid"]
                 if (solidValue == null) {
                     throw JsonSerializationException()
                 } else {
                     input.json.decodeFromJsonElement(PaletteValue.SolidColorValue.serializer(), solidValue)
                 }
             }

             jsonObj.containsKey(SolidFillType.ADVANCED_COLOR.value) -> {
                 val advColorValue = jsonObj["advancedColor"]
                 if (advColorValue == null) {
                     throw JsonSerializationException()
                 } else {
                     input.json.decodeFromJsonElement(PaletteValue.AdvancedColorValue.serializer(), advColorValue)
                 }
             }

             jsonObj.containsKey(SolidFillType.GRADIENT.value) -> {
                 val gradientValue = jsonObj["gradient"]
                 if (gradientValue == null) {
                     throw JsonSerializationException()
                 } else {
                     input.json.decodeFromJsonElement(PaletteValue.GradientColorValue.serializer(), gradientValue)
                 }
             }

             jsonObj.containsKey(SolidFillType.EYE_DROP.value) -> {
                 val eyeDropValue = jsonObj["eyeDropColor"]
                 if (eyeDropValue == null) {
                     throw JsonSerializationException()
                 } else {
                     input.json.decodeFromJsonElement(PaletteValue.EyeDropColorValue.serializer(), eyeDropValue)
                 }
             }

             jsonObj.containsKey(SolidFillType.TRANSPARENT.value) -> {
                 val transparentValue = jsonObj["transparent"]
                 if (transparentValue == null) {
                     throw JsonSerializationException()
                 } else {
                     input.json.decodeFromJsonElement(PaletteValue.TransparentColorValue.serializer(), transparentValue)
                 }
             }

             jsonObj.containsKey(SolidFillType.GALLERY_IMAGE.value) -> {
                 val gallerValue = jsonObj["galleryImage"]
                 if (gallerValue == null) {
                     throw JsonSerializationException()
                 } else {
                     input.json.decodeFromJsonElement(PaletteValue.GalleryImageValue.serializer(), gallerValue)
                 }
             }

             else -> {
                 // An object with none of the six keys, including an empty one, ends here. The
                 // message lists the keys it did have, e.g. {"pattern":{}} gives "Fill type =
                 // pattern".
                 println("decoding exception : solid or advancedColor or eyeDropColor or gradient or Transparent or galleryImage not found")
                 throw UnsupportedFeatureException("Fill type = ${jsonObj.keys.joinToString()}")
             }
         }

    }

    /**
     * Produces the shape deserialize expects, for example {"gradient": {...}} for a
     * GradientColorValue, since only one element is written inside the structure.
     */
    override fun serialize(encoder: Encoder, value: PaletteValue) {
        require(encoder is JsonEncoder)
        // beginStructure and endStructure must bracket the single encodeSerializableElement call
        // for the JSON object to be opened and closed.
        encoder.beginStructure(descriptor).apply {
            when(value) {
                is PaletteValue.AdvancedColorValue -> {
                    encodeSerializableElement(descriptor, 1, PaletteValue.AdvancedColorValue.serializer(), value)
                }
                is PaletteValue.EyeDropColorValue -> {
                    encodeSerializableElement(descriptor, 3, PaletteValue.EyeDropColorValue.serializer(), value)
                }
                is PaletteValue.GradientColorValue -> {
                    encodeSerializableElement(descriptor, 2, PaletteValue.GradientColorValue.serializer(), value)
                }
                is PaletteValue.SolidColorValue -> {
                    encodeSerializableElement(descriptor, 0, PaletteValue.SolidColorValue.serializer(), value)
                }

                is PaletteValue.TransparentColorValue -> {
                    encodeSerializableElement(descriptor, 4, PaletteValue.TransparentColorValue.serializer(), value)
                }
                is PaletteValue.GalleryImageValue -> {
                    encodeSerializableElement(descriptor, 5, PaletteValue.GalleryImageValue.serializer(), value)
                }
            }
        }.endStructure(descriptor)

    }
}
