package app.rows

/**
 * One row of Mask.sq's getAllMasks: the mask's columns, then those of its asset, file, srcset and
 * asset category (null where the mask has none).
 */
data class MaskDetailsRow(
  val mask_id: String,
  val mask_name: String,
  val mask_is_new: Boolean?,
  val mask_row_number: Long,
  val mask_asset_id: String?,
  val asset_id: String?,
  val asset_aspect: Double?,
  val asset_category_id: String?,
  val asset_ext: String?,
  val asset_file_id: String?,
  val asset_is_new: Boolean?,
  val asset_is_plus: Boolean?,
  val asset_type: String?,
  val file_id: String?,
  val file_dir: String?,
  val srcset_id: Long?,
  val srcset_file_id: String?,
  val srcset_url: String?,
  val category_asset_id: String?,
  val category_category_id: String?,
)
