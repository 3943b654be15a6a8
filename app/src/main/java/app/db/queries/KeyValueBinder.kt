package app.db.queries

import app.cash.sqldelight.db.SqlPreparedStatement as Statement

// Binds two text values and three numbers to the parameters of a prepared statement.
class KeyValueBinder(
  @JvmField val key: String?,
  @JvmField val value: String?,
  @JvmField val startTime: Long,
  @JvmField val endTime: Long,
  @JvmField val count: Long,
) : Function1<Statement, Unit> {
  /**
   * Positions 1 to 5 must match the placeholders of the statement, in this order.
   */
  override fun invoke(statement: Statement) {
    statement.bindString(0, key)
    statement.bindString(1, value)
    statement.bindLong(2, startTime)
    statement.bindLong(3, endTime)
    statement.bindLong(4, count)
  }
}
