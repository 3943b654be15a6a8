/*
 * Serializable value pairing a title with a template filter read from the JSON key "filter".
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TemplateValue(
    val title: String,
    @SerialName("filter")
    val templateFilter: TemplateFilter
) : ValueType() {
    /**
     * Fixed to TEMPLATE_ACTION for every instance.
     */
    override val actionType: ActionValueType get() = ActionValueType.TEMPLATE_ACTION
}
