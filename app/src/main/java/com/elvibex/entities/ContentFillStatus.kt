/*
 * Three-state status serialized under camelCase names, where only ACTIVE counts as active and
 * toggling switches between ACTIVE and INACTIVE.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ContentFillStatus {
    @SerialName("active") ACTIVE,
    @SerialName("inactive") INACTIVE,
    @SerialName("notDetermined") NOT_DETERMINED;

    val isInactive: Boolean
        get() {
            return when (this) {
                ACTIVE -> false
                INACTIVE -> true
                NOT_DETERMINED -> true
            }
        }

    fun toggle(): ContentFillStatus {
        return when (this) {
            ACTIVE -> INACTIVE
            INACTIVE -> ACTIVE
            // NOT_DETERMINED has no opposite, so toggle returns it unchanged.
            NOT_DETERMINED -> this
        }
    }
}
