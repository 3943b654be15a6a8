/*
 * Serializable base type whose subclasses each report an ActionValueType.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
abstract class ValueType {
    abstract val actionType: ActionValueType
}
