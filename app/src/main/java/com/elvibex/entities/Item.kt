/*
 * Serializable grid entry: image, aspect and rowspan are required, while action (via
 * ActionValueSerializer), badges, video_url and render_mode default to null when absent.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.preset.ActionValueSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Item(
    @Serializable(with = ActionValueSerializer::class)
    val action: Action? = null,
    val aspect: Float,
    val badges: Badges? = null,
    val image: File,
    @SerialName("video_url")
    val videoUrl: String? = null,
    @SerialName("render_mode")
    val renderMode: String? = null,
    val rowspan: Int
)
