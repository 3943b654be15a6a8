package app.maskmapper

import app.rows.MaskDetailsRow
import com.elvibex.entities.Asset
import com.elvibex.entities.AssetData
import com.elvibex.entities.File

/** Folds getAllMasks' joined rows (one per mask x asset x srcset) back into the masks with their assets. */
class MasksMapper {
    fun mapDetails(rows: List<MaskDetailsRow>): List<AssetData> =
        rows.groupBy { it.mask_id }.values.map { maskRows ->
            val assets = maskRows.filter { it.asset_id != null }.groupBy { it.asset_id }.values.map { assetRows ->
                val first = assetRows.first()
                Asset(
                    id = first.asset_id!!,
                    aspect = first.asset_aspect!!.toFloat(),
                    categoryId = first.asset_category_id!!,
                    ext = first.asset_ext!!,
                    file = File(first.file_dir!!, assetRows.mapNotNull { it.srcset_url }.distinct()),
                    new = first.asset_is_new ?: false,
                    plus = first.asset_is_plus ?: false,
                    type = first.asset_type!!
                )
            }
            val first = maskRows.first()
            AssetData(assets, first.mask_id, first.mask_name, first.mask_is_new ?: false, first.mask_row_number.toInt())
        }
}
