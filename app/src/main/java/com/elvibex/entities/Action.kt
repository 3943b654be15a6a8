package com.elvibex.entities

/**
 * A tap target of a preset item, shortcut or call to action, read and written by
 * ActionValueSerializer: premium gates it, target names where it leads, value carries its data.
 */
data class Action(
    val premium: Boolean?,
    val target: Target?,
    val value: ValueType?
)
