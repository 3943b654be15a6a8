/*
 * A mask row record whose asset_id may be null, while every other field is required.
 */
package app.database2

data class MaskEntity(
    val id: String,
    val name: String,
    val is_new: Boolean,
    val row_number: Long,
    val asset_id: String?
)
