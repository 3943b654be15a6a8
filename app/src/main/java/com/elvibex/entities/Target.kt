/*
 * Lists the target kinds, each serialized as the lowercase snake_case string in its SerialName.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Target {
    @SerialName("use_asset")
    USE_ASSET,

    @SerialName("download_template")
    DOWNLOAD_TEMPLATE,

    @SerialName("preset")
    PRESET,

    @SerialName("templates")
    TEMPLATES,

    @SerialName("create_design")
    CREATE_DESIGN;

    companion object {
        /**
         * Compares against the constant's name ignoring case, so "preset" or "PRESET" both give
         * PRESET. Text matching no constant returns null.
         */
        fun find(value: String): Target? = entries.firstOrNull {
            value.equals(it.name, ignoreCase = true)
        }
    }
}
