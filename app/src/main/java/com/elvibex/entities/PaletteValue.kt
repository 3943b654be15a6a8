/*
 * Defines a closed set of palette value variants, each carrying its own model and a fixed
 * kotlinx.serialization name that stays the same even if the Kotlin class is renamed.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed class PaletteValue {
    @Serializable
    @SerialName("transparent")
    data object TransparentColorValue : PaletteValue()

    @Serializable
    @SerialName("solid")
    data class SolidColorValue(val model: Model) : PaletteValue()

    @Serializable
    @SerialName("eyeDropColor")
    data class EyeDropColorValue(val model: ColorModel) : PaletteValue()

    @Serializable
    @SerialName("gradient")
    data class GradientColorValue(val model: GradientModel) : PaletteValue()

    @Serializable
    @SerialName("galleryImage")
    data class GalleryImageValue(val model: GalleryImageModel) : PaletteValue()

    /**
     * Carries the same ColorModel type as EyeDropColorValue, so only the variant and its serial
     * name tell the two apart.
     */
    @Serializable
    @SerialName("advancedColor")
    data class AdvancedColorValue(val model: ColorModel) : PaletteValue()

}
