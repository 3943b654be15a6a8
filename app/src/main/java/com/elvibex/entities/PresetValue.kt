/*
 * Describes a preset action as serializable data: a required id plus optional title and display
 * flags, with the snake_case keys mapped to the Kotlin property names, and the action type fixed
 * to PRESET_ACTION.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except id has a null default, so decoding accepts input that leaves any of them
 * out.
 */
@Serializable
data class PresetValue(
        val id: String,
        val title: String? = null,
        val draft: Boolean? = null,
        val locale: Boolean? = null,
        @SerialName("uses_blur_bg")
        val usesBlurBg: Boolean? = null,
        @SerialName("shows_title")
        val showsTitle: Boolean? = null,
        @SerialName("disable_scroll")
        val disableScroll: Boolean? = null,
        @SerialName("hides_nav_bar")
        val hidesNavBar: Boolean? = null
) : ValueType() {
    // Not part of equals/hashCode/copy, but still serialized
    override val actionType: ActionValueType = ActionValueType.PRESET_ACTION
}
