/*
 * Upserts rows into the File, Srcset and Asset tables through three insert overloads on a shared
 * SqlDriver. Each overload runs INSERT OR REPLACE, so a conflicting row is replaced rather than
 * rejected. Each then notifies listeners of only the table it wrote. A query registered on those
 * tables, such as getAllMasks, is told after every call.
 */
package app.db.queries

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

// Every variant is built the same way; the variant number selects nothing.
class ProjectSelectQuery(
  @JvmField val database: Database,
  driver: SqlDriver,
  variant: Int,
) : TransacterImpl(driver) {
  // File, Srcset and Asset each have one insert; they are told apart by their parameters.
  fun insert(file_id: String, file_dir: String) {
    driver.execute(-520_983_118, "INSERT OR REPLACE INTO File(file_id, file_dir) VALUES (?, ?)", 2) {
      bindString(0, file_id)
      bindString(1, file_dir)
    }
    notifyQueries(-520_983_118) { emit -> emit("File") }
  }

  fun insert(srcset_id: Long?, srcset_file_id: String, srcset_url: String) {
    driver.execute(733_162_040, "INSERT OR REPLACE INTO Srcset(srcset_id, srcset_file_id, srcset_url) VALUES (?, ?, ?)", 3) {
      // srcset_id may be null and is then bound as NULL.
      bindLong(0, srcset_id)
      bindString(1, srcset_file_id)
      bindString(2, srcset_url)
    }
    notifyQueries(733_162_040) { emit -> emit("Srcset") }
  }

  fun insert(asset_id: String, asset_aspect: Double, asset_category_id: String, asset_ext: String, asset_file_id: String,
    asset_is_new: Boolean?, asset_is_plus: Boolean?, asset_type: String) {
    // ProjectUpsertBinder binds the eight values in the listed column order and stores the two
    // flags as 1, 0 or NULL.
    driver.execute(1_861_554_226,
      "INSERT OR REPLACE INTO Asset(asset_id, asset_aspect, asset_category_id, asset_ext, asset_file_id, asset_is_new, asset_is_plus, asset_type)" +
        " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", 8,
      ProjectUpsertBinder(asset_id, asset_aspect, asset_category_id, asset_ext, asset_file_id, asset_is_new, asset_is_plus, asset_type))
    notifyQueries(1_861_554_226) { emit -> emit("Asset") }
  }
}
