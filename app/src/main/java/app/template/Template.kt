/*
 * Immutable template record with preview, aspect ratio, download link and premium flag.
 */
package app.template


data class Template(
    val id: String,
    val type: TemplateKind,
    val preview: TemplatePreview,
    val aspectRatio: Float,
    val downloadLink: String,
    val isPremium: Boolean,
)
