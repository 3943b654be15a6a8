/*
 * Optional aspect and editor JSON payload for a design-creation action, tagged by its fixed
 * actionType among ValueType subclasses.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateDesignValue(
    val aspect: Float? = null,
    @SerialName("editor_target_json") val editorTargetJson: String? = null,
) : ValueType() {

    override val actionType: ActionValueType = ActionValueType.CREATE_DESIGN_ACTION
}
