package app.db.queries

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import app.rows.MaskDetailsRow
import java.util.concurrent.CopyOnWriteArrayList

class ProjectListenerQuery(
  @JvmField val database: Database,
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Queries registered here are notified when the data they read changes.
   */
  @JvmField val listeners = CopyOnWriteArrayList<Query<*>>()

  // One row per mask and asset of its group (the assets whose category is the mask), with that
  // asset's file, the file's srcsets and the asset's categories; a mask without them gets nulls there.
  fun <T : Any> getAllMasks(mapper: (mask_id: String, mask_name: String, mask_is_new: Boolean?, mask_row_number: Long, mask_asset_id: String?,
    asset_id: String?, asset_aspect: Double?, asset_category_id: String?, asset_ext: String?, asset_file_id: String?, asset_is_new: Boolean?,
    asset_is_plus: Boolean?, asset_type: String?, file_id: String?, file_dir: String?, srcset_id: Long?, srcset_file_id: String?, srcset_url: String?,
    category_asset_id: String?, category_category_id: String?) -> T): Query<T> =
    Query(1_295_061_173, arrayOf("Mask", "Asset", "File", "Srcset", "AssetCategory"), driver, "Mask.sq", "getAllMasks",
      "SELECT Mask.*, Asset.*, File.*, Srcset.*, AssetCategory.* FROM Mask\n" +
        "LEFT JOIN Asset ON Asset.asset_category_id = Mask.mask_id\n" +
        "LEFT JOIN File ON File.file_id = Asset.asset_file_id\n" +
        "LEFT JOIN Srcset ON Srcset.srcset_file_id = File.file_id\n" +
        "LEFT JOIN AssetCategory ON AssetCategory.category_asset_id = Asset.asset_id\n" +
        "ORDER BY Mask.mask_row_number, Asset.rowid") { c ->
      mapper(c.getString(0)!!, c.getString(1)!!, c.getBoolean(2), c.getLong(3)!!, c.getString(4),
        c.getString(5), c.getDouble(6), c.getString(7), c.getString(8), c.getString(9), c.getBoolean(10),
        c.getBoolean(11), c.getString(12), c.getString(13), c.getString(14), c.getLong(15), c.getString(16), c.getString(17),
        c.getString(18), c.getString(19))
    }

  fun getAllMasks(): Query<MaskDetailsRow> = getAllMasks(::MaskDetailsRow)

  fun insert(mask_id: String, mask_name: String, mask_is_new: Boolean?, mask_row_number: Long, mask_asset_id: String?) {
    driver.execute(-1_180_410_331, "INSERT OR REPLACE INTO Mask(mask_id, mask_name, mask_is_new, mask_row_number, mask_asset_id) VALUES (?, ?, ?, ?, ?)", 5) {
      bindString(0, mask_id)
      bindString(1, mask_name)
      bindBoolean(2, mask_is_new)
      bindLong(3, mask_row_number)
      bindString(4, mask_asset_id)
    }
    notifyQueries(-1_180_410_331) { emit -> emit("Mask") }
  }
}
