package app.maskmapper

import app.rows.MaskDetailsRow
import com.elvibex.entities.Asset
import com.elvibex.entities.AssetData
import com.elvibex.entities.File

/** Folds getAllMasks' joined rows (one per mask x asset x srcset) back into the masks with their assets. */
class MasksMapper {
    fun mapDetails(rows: List<MaskDetailsRow>): List<AssetData> =
        rows.groupBy { it.mask_id }.values.map { maskRows ->
            val first = maskRows.first()
            val assets = maskRows.filter { it.asset_id != null }.groupBy { it.asset_id }.values.map { assetRows ->
                val asset = assetRows.first()
                Asset(
                    id = asset.asset_id!!,
                    aspect = asset.asset_aspect!!.toFloat(),
                    categoryId = asset.asset_category_id!!,
                    ext = asset.asset_ext!!,
                    file = File(asset.file_dir!!, assetRows.mapNotNull { it.srcset_url }.distinct()),
                    new = asset.asset_is_new ?: false,
                    plus = asset.asset_is_plus ?: false,
                    type = asset.asset_type!!
                )
            }
            AssetData(assets, first.mask_id, first.mask_name, first.mask_is_new ?: false, first.mask_row_number.toInt())
        }
}
