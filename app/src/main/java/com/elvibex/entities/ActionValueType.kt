/*
 * Each ValueType reports its kind through actionType, as NormalValue reports NORMAL_ACTION.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * The kind of value an Action carries, one per ValueType subclass.
 */
@Serializable
enum class ActionValueType {
    PRESET_ACTION,
    TEMPLATE_ACTION,
    CREATE_DESIGN_ACTION,
    NORMAL_ACTION
}
