/*
 * Image data: a dir plus a srcset list whose entries may be null.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val dir: String? = null,
    val srcset: List<String?>? = null
)
