/*
 * Immutable component that holds just one image URL string.
 */
package app.components

data class ImageComponent(
    val url: String
) : Component()
