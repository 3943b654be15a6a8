/*
 * Immutable pairing of a preview URL with its preview type.
 */
package app.template

data class TemplatePreview(
    val url: String,
    val type: PreviewType,
)
