package app.db.queries

import app.cash.sqldelight.db.SqlPreparedStatement as Statement

// Binds one project's values to the parameters of a prepared statement.
class ProjectUpsertBinder(
  @JvmField val title: String?,
  @JvmField val sortOrder: Double,
  @JvmField val dir: String?,
  @JvmField val color: String?,
  @JvmField val icon: String?,
  @JvmField val pinned: Boolean?,
  @JvmField val archived: Boolean?,
  @JvmField val notes: String?,
) : Function1<Statement, Unit> {
  /**
   * Parameters are bound by 1-based position, so the order of these calls must match the order of
   * placeholders in the statement.
   */
  override fun invoke(statement: Statement) {
    statement.bindString(0, title)
    statement.bindDouble(1, sortOrder)
    statement.bindString(2, dir)
    statement.bindString(3, color)
    statement.bindString(4, icon)
    // A null pinned or archived flag is bound as null; booleans are stored as 1 or 0.
    statement.bindLong(5, pinned?.let { if (it) 1L else 0L })
    statement.bindLong(6, archived?.let { if (it) 1L else 0L })
    statement.bindString(7, notes)
  }
}
