/*
 * Defines the SQLite schema as a SQLDelight SqlSchema at version 3. create builds every table on a
 * fresh database through createTables. migrate passes the version pair to upgrade, which creates
 * the same seven tables only when the move crosses from version 2 or below to above 2. Every
 * statement goes through the private e helper with no bound parameters and uses CREATE TABLE IF
 * NOT EXISTS, so running createTables and upgrade on one database adds only missing tables and
 * never alters existing ones.
 */
package app.database

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

// `e` is the driver's execute with no parameters, as the calls below write it.
private fun SqlDriver.e(identifier: Int?, sql: String, binders: (SqlPreparedStatement.() -> Unit)?) = execute(identifier, sql, 0, binders)

object DatabaseSchema : SqlSchema<QueryResult.Value<Unit>> {
    // Version 3: upgrade creates the tables when crossing from 2 or below.
    override val version: Long = 3

    // Called for a brand-new database: all tables come from createTables, and the fixed
    // QueryResult.Unit is returned since there is no value to report.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
        createTables(driver)
        return QueryResult.Unit
    }

    // Narrows both versions to Int and lets upgrade decide what runs: 1 to 3 creates the tables,
    // while 3 to 4 runs nothing.
    override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): QueryResult.Value<Unit> {
        upgrade(driver, oldVersion.toInt(), newVersion.toInt())
        return QueryResult.Unit
    }

    // Srcset, Mask and AssetCategory name parent tables that do not exist yet at this point.
    // SQLite accepts this because foreign keys are checked only when rows are written, not at
    // CREATE TABLE. IF NOT EXISTS makes each statement a no-op when the table is already there,
    // even if its columns differ.
    fun createTables(db: SqlDriver) {
        // srcset_id uses AUTOINCREMENT, so ids of deleted rows are not handed out again. With
        // foreign keys on, every srcset_file_id must match an existing File.file_id.
        db.e(
            null,
            "CREATE TABLE IF NOT EXISTS Srcset (\n" +
                "    srcset_id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    srcset_file_id TEXT NOT NULL,\n" +
                "    srcset_url TEXT NOT NULL,\n" +
                "    FOREIGN KEY (srcset_file_id) REFERENCES File(file_id)\n" +
                ")",
            null
        )
        // This foreign key has no ON DELETE action. With enforcement on, deleting an Asset that a
        // Mask still points at fails instead of cascading. A NULL mask_asset_id is not checked at
        // all.
        db.e(
            null,
            "CREATE TABLE IF NOT EXISTS Mask (\n" +
                "    mask_id TEXT PRIMARY KEY NOT NULL,\n" +
                "    mask_name TEXT NOT NULL,\n" +
                "    mask_is_new INTEGER DEFAULT 0,\n" +
                "    mask_row_number INTEGER NOT NULL,\n" +
                "    mask_asset_id TEXT,\n" +
                "    FOREIGN KEY (mask_asset_id) REFERENCES Asset(asset_id)\n" +
                ")",
            null
        )
        // The composite key lets one asset appear under many categories, but each (asset,
        // category) pair only once. A duplicate insert fails, and these rows are removed along
        // with their Asset through the cascade.
        db.e(
            null,
            "CREATE TABLE IF NOT EXISTS AssetCategory (\n" +
                "    category_asset_id TEXT NOT NULL,\n" +
                "    category_category_id TEXT NOT NULL,\n" +
                "    PRIMARY KEY (category_asset_id, category_category_id),\n" +
                "    FOREIGN KEY (category_asset_id) REFERENCES Asset(asset_id) ON DELETE CASCADE\n" +
                ")",
            null
        )
        // Asset is the parent of Mask, Effect and AssetCategory. The two flag columns are 0 when
        // omitted from an INSERT, but they have no NOT NULL, so an explicit NULL is kept.
        db.e(
            null,
            "CREATE TABLE IF NOT EXISTS Asset (\n" +
                "    asset_id TEXT PRIMARY KEY NOT NULL,\n" +
                "    asset_aspect REAL NOT NULL,\n" +
                "    asset_category_id TEXT NOT NULL,\n" +
                "    asset_ext TEXT NOT NULL,\n" +
                "    asset_file_id TEXT NOT NULL,\n" +
                "    asset_is_new INTEGER DEFAULT 0,\n" +
                "    asset_is_plus INTEGER DEFAULT 0,\n" +
                "    asset_type TEXT NOT NULL\n" +
                ")",
            null
        )
        db.e(
            null,
            "CREATE TABLE IF NOT EXISTS File (\n" +
                "    file_id TEXT PRIMARY KEY NOT NULL,\n" +
                "    file_dir TEXT NOT NULL\n" +
                "    )",
            null
        )
        // Unlike Mask, Effect rows are deleted together with the Asset they point at when foreign
        // keys are enforced.
        db.e(
            null,
            "CREATE TABLE IF NOT EXISTS Effect (\n" +
                "    effect_id TEXT PRIMARY KEY NOT NULL,\n" +
                "    effect_name TEXT NOT NULL,\n" +
                "    effect_is_new INTEGER DEFAULT 0,\n" +
                "    effect_row_number INTEGER NOT NULL,\n" +
                "    effect_asset_id TEXT,\n" +
                "    FOREIGN KEY (effect_asset_id) REFERENCES Asset(asset_id) ON DELETE CASCADE\n" +
                ")",
            null
        )
        // dir is UNIQUE, so a second project with the same dir fails to insert. created_at
        // defaults to Unix time in whole seconds times 1000, giving milliseconds that always end
        // in 000. updated_at has no default and must be supplied on every insert.
        db.e(
            null,
            "CREATE TABLE IF NOT EXISTS Project (\n" +
                "       id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "       dir TEXT NOT NULL UNIQUE,\n" +
                "       title TEXT NOT NULL,\n" +
                "       template_id TEXT,\n" +
                "       width INTEGER NOT NULL,\n" +
                "       height INTEGER NOT NULL,\n" +
                "       created_at INTEGER NOT NULL DEFAULT (strftime('%s', 'now') * 1000),\n" +
                "       updated_at INTEGER NOT NULL\n" +
                ")",
            null
        )
    }

    // Worked cases: 1 to 3 and 2 to 3 run the block, while 3 to 3, 3 to 4 and 3 to 2 do nothing.
    fun upgrade(db: SqlDriver, oldVersion: Int, newVersion: Int) {
        // Creates the tables when moving from version 2 or older to a newer version.
        if (oldVersion <= 2 && newVersion > 2) {
            // These match the createTables statements in a different order. The order is free for
            // the same foreign-key reason, and IF NOT EXISTS leaves any table already present
            // untouched.
            db.e(
                null,
                "CREATE TABLE IF NOT EXISTS Asset (\n" +
                    "    asset_id TEXT PRIMARY KEY NOT NULL,\n" +
                    "    asset_aspect REAL NOT NULL,\n" +
                    "    asset_category_id TEXT NOT NULL,\n" +
                    "    asset_ext TEXT NOT NULL,\n" +
                    "    asset_file_id TEXT NOT NULL,\n" +
                    "    asset_is_new INTEGER DEFAULT 0,\n" +
                    "    asset_is_plus INTEGER DEFAULT 0,\n" +
                    "    asset_type TEXT NOT NULL\n" +
                    ")",
                null
            )
            db.e(
                null,
                "CREATE TABLE IF NOT EXISTS AssetCategory (\n" +
                    "    category_asset_id TEXT NOT NULL,\n" +
                    "    category_category_id TEXT NOT NULL,\n" +
                    "    PRIMARY KEY (category_asset_id, category_category_id),\n" +
                    "    FOREIGN KEY (category_asset_id) REFERENCES Asset(asset_id) ON DELETE CASCADE\n" +
                    ")",
                null
            )
            db.e(
                null,
                "CREATE TABLE IF NOT EXISTS Effect (\n" +
                    "    effect_id TEXT PRIMARY KEY NOT NULL,\n" +
                    "    effect_name TEXT NOT NULL,\n" +
                    "    effect_is_new INTEGER DEFAULT 0,\n" +
                    "    effect_row_number INTEGER NOT NULL,\n" +
                    "    effect_asset_id TEXT,\n" +
                    "    FOREIGN KEY (effect_asset_id) REFERENCES Asset(asset_id) ON DELETE CASCADE\n" +
                    ")",
                null
            )
            db.e(
                null,
                "CREATE TABLE IF NOT EXISTS File (\n" +
                    "    file_id TEXT PRIMARY KEY NOT NULL,\n" +
                    "    file_dir TEXT NOT NULL\n" +
                    "    )",
                null
            )
            db.e(
                null,
                "CREATE TABLE IF NOT EXISTS Mask (\n" +
                    "    mask_id TEXT PRIMARY KEY NOT NULL,\n" +
                    "    mask_name TEXT NOT NULL,\n" +
                    "    mask_is_new INTEGER DEFAULT 0,\n" +
                    "    mask_row_number INTEGER NOT NULL,\n" +
                    "    mask_asset_id TEXT,\n" +
                    "    FOREIGN KEY (mask_asset_id) REFERENCES Asset(asset_id)\n" +
                    ")",
                null
            )
            // This Project definition matches the one in createTables.
            db.e(
                null,
                "CREATE TABLE IF NOT EXISTS Project (\n" +
                    "       id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                    "       dir TEXT NOT NULL UNIQUE,\n" +
                    "       title TEXT NOT NULL,\n" +
                    "       template_id TEXT,\n" +
                    "       width INTEGER NOT NULL,\n" +
                    "       height INTEGER NOT NULL,\n" +
                    "       created_at INTEGER NOT NULL DEFAULT (strftime('%s', 'now') * 1000),\n" +
                    "       updated_at INTEGER NOT NULL\n" +
                    ")",
                null
            )
            db.e(
                null,
                "CREATE TABLE IF NOT EXISTS Srcset (\n" +
                    "    srcset_id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                    "    srcset_file_id TEXT NOT NULL,\n" +
                    "    srcset_url TEXT NOT NULL,\n" +
                    "    FOREIGN KEY (srcset_file_id) REFERENCES File(file_id)\n" +
                    ")",
                null
            )
        }
    }

    // Returns this same object, typed as SqlSchema.
    val schema: SqlSchema<QueryResult.Value<Unit>> = this

    fun ensureSchema() {}
}
