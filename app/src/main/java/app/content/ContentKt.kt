package app.content

import app.components.Component

/** A component as the content list of a grid item. */
fun Component.toContent(): List<Component> = listOf(this)
