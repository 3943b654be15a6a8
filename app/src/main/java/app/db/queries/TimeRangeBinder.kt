package app.db.queries

import app.cash.sqldelight.db.SqlPreparedStatement as Statement

// Binds three numbers and a text value to the parameters of a prepared statement.
class TimeRangeBinder(
  @JvmField val start: Long,
  @JvmField val end: Long,
  @JvmField val extra: Long,
  @JvmField val label: String?,
) : Function1<Statement, Unit> {
  /**
   * Positions 1 to 4 must match the placeholders of the statement this binder is used with.
   */
  override fun invoke(statement: Statement) {
    statement.bindLong(0, start)
    statement.bindLong(1, end)
    statement.bindLong(2, extra)
    statement.bindString(3, label)
  }
}
