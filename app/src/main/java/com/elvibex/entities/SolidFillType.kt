/*
 * Fill kinds, each paired with the string used to identify it; fromValue maps such strings back.
 */
package com.elvibex.entities

enum class SolidFillType(val value: String) {
    SOLID("solid"),
    GRADIENT("gradient"),
    EYE_DROP("eyeDropColor"),
    ADVANCED_COLOR("advancedColor"),
    TRANSPARENT("transparent"),
    GALLERY_IMAGE("galleryImage"),
    IMAGE("image"),
    VIDEO("video"),
    GALLERY_VIDEO("galleryVideo");

    companion object {
        /**
         * Exact, case-sensitive match; unknown strings return null.
         */
        fun fromValue(value: String): SolidFillType? {
            return entries.find { it.value == value }
        }
    }
}
