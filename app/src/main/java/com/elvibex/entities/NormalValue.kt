/*
 * Value of a normal action. Only id is required; the other fields default to null when the
 * response omits them.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The value of a "download_template" or "use_asset" action: the template or asset to open.
 */
@Serializable
data class NormalValue(
    val id: String,
    val aspect: Double? = null,
    val image: Image? = null,
    @SerialName("download_link")
    val downloadLink: String? = null,
    val file: File? = null,
    val ext: String? = null,
    val preview: String? = null
) : ValueType() {
    /**
     * Fixed tag by which an Action's value is told apart.
     */
    override val actionType: ActionValueType = ActionValueType.NORMAL_ACTION
}
