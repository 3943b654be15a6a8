/*
 * Holds preset display settings read from snake_case JSON keys; absent fields become null, except
 * the blur flag, which defaults to false.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Preset(
    val id: String? = null,
    @SerialName("search_hint") val searchHint: String? = null,
    @SerialName("shows_title") val showsTitle: Boolean? = null,
    val title: String? = null,
    @SerialName("uses_blur_bg") val usesBlurBg: Boolean = false
)
