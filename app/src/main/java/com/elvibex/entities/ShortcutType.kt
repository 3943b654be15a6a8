/*
 * Sealed serializable base for shortcut entries, where each subclass reports its kind through
 * type.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
sealed class ShortcutType {
    abstract val type: ShortcutTypeEnum
}
