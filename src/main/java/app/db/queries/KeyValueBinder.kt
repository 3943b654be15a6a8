package app.db.queries

import sql.Statement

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
    statement.bindString(1, key)
    statement.bindString(2, value)
    statement.bindLong(3, startTime)
    statement.bindLong(4, endTime)
    statement.bindLong(5, count)
  }
}
