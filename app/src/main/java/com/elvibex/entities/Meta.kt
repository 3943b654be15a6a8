/*
 * Holds optional preset, cache and tag metadata; each field defaults to null, so missing
 * serialized keys decode as null.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    val preset: Preset? = null,
    @SerialName("is_from_cache") val isFromCache: Boolean? = null,
    @SerialName("cache_key") val cacheKey: String? = null,
    @SerialName("tag_key") val tagKey: String? = null,
) {
}
