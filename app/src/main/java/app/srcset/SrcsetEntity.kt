/*
 * Immutable record pairing a numeric id and a file id with a URL string.
 */
package app.srcset

data class SrcsetEntity(
    val id: Long,
    val file_id: String,
    val url: String
)
