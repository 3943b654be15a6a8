/*
 * Models a sticker download reply decoded from snake_case JSON keys.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys still decode.
 */
@Serializable
data class DownloadStickerResponse(
    @SerialName("base64_encoded_file")
    val base64EncodedFile: String? = null,
    @SerialName("content_type")
    val contentType: String? = null,
    @SerialName("usage_limits")
    val usageLimits: UsageLimits? = null
)
