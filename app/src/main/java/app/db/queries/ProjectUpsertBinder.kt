package app.db.queries

import app.cash.sqldelight.db.SqlPreparedStatement as Statement

// Binds one asset's values to the parameters of a prepared statement (ProjectSelectQuery's Asset insert).
class ProjectUpsertBinder(
  @JvmField val assetId: String?,
  @JvmField val aspect: Double,
  @JvmField val categoryId: String?,
  @JvmField val ext: String?,
  @JvmField val fileId: String?,
  @JvmField val isNew: Boolean?,
  @JvmField val isPlus: Boolean?,
  @JvmField val type: String?,
) : Function1<Statement, Unit> {
  /**
   * Parameters are bound by 0-based position, so the order of these calls must match the order of
   * placeholders in the statement.
   */
  override fun invoke(statement: Statement) {
    statement.bindString(0, assetId)
    statement.bindDouble(1, aspect)
    statement.bindString(2, categoryId)
    statement.bindString(3, ext)
    statement.bindString(4, fileId)
    // A null new or plus flag is bound as null; booleans are stored as 1 or 0.
    statement.bindLong(5, isNew?.let { if (it) 1L else 0L })
    statement.bindLong(6, isPlus?.let { if (it) 1L else 0L })
    statement.bindString(7, type)
  }
}
