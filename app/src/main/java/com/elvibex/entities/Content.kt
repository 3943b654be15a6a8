/*
 * Models one content block decoded from JSON: texts with their colors, a background, an optional
 * call to action and preset items.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.preset.PresetListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null; items is decoded by PresetListSerializer instead of the default
 * list serializer.
 */
@Serializable
data class Content(
    @SerialName("bg") val bg: Bg? = null,
    @SerialName("body") val body: String? = null,
    @SerialName("body_color") val bodyColor: BodyColor? = null,
    @SerialName("caption") val caption: String? = null,
    @SerialName("caption_color") val captionColor: CaptionColor? = null,
    @SerialName("id") val id: String? = null,
    @Serializable(with = PresetListSerializer::class)
    @SerialName("items") val items: List<PresetType>? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("title_color") val titleColor: TitleColor? = null,
    @SerialName("cta") val cta: Cta? = null
)
