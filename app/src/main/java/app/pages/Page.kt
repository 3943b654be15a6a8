package app.pages

import app.components.Component

/** One page of the home screen: its index and its components (null until the page is loaded). */
data class Page(val index: Int, val components: List<Component>?)
