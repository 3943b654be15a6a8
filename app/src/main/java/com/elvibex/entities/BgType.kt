/*
 * Background kinds, each read from and written as its lowercase SerialName.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BgType {
    /**
     * "gradient" in the data maps to GRADIENT.
     */
    @SerialName("gradient")
    GRADIENT,

    @SerialName("transparent")
    TRANSPARENT,

    @SerialName("solid")
    SOLID,

    @SerialName("default")
    DEFAULT
}
