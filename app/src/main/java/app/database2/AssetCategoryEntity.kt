/*
 * Pairs one asset id with one category id as a plain value record.
 */
package app.database2

data class AssetCategoryEntity(
    val asset_id: String,
    val category_id: String
)
