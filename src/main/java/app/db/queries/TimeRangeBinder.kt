package app.db.queries

import sql.Statement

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
    statement.bindLong(1, start)
    statement.bindLong(2, end)
    statement.bindLong(3, extra)
    statement.bindString(4, label)
  }
}
