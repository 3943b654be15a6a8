/*
 * Turns on SQLite foreign-key enforcement for each connection in onConfigure, so the schema's
 * references and cascades apply.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteDatabase
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class ForeignKeyCallback(schema: DatabaseSchema) : AndroidSqliteDriver.Callback(schema) {
    override fun onConfigure(db: SupportSQLiteDatabase) {
        db.setForeignKeyConstraintsEnabled(true)
    }
}
