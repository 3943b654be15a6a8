/*
 * Enumerates the fill content kinds, each tied to a lowercase string.
 */
package com.elvibex.entities

enum class FillContentType(val value: String) {
    SOLID("solid"),
    GRADIENT("gradient"),
    IMAGE("image"),
    VIDEO("video");

    companion object {
        /**
         * Matching is exact and case-sensitive, and unknown strings yield null.
         */
        fun fromValue(value: String) = FillContentType.entries.find { it.value == value }
    }
}
