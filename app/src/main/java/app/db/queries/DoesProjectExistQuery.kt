/*
 * A SQLDelight Query whose execute runs one EXISTS lookup by dir through the driver and hands the
 * cursor to the caller's mapper. ProjectQueries.doesProjectExist builds it and maps column 0 to a
 * Boolean. Listeners are registered on the Project table, so any write that notifies Project makes
 * observers run it again.
 */
package app.db.queries

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

// Checks whether a project with the given directory exists.
class DoesProjectExistQuery<out T : Any>(
  @JvmField val queries: ProjectQueries,
  private val driver: SqlDriver,
  @JvmField val dir: String,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Query.Listener) {
    driver.addListener("Project", listener = listener)
  }

  override fun removeListener(listener: Query.Listener) {
    driver.removeListener("Project", listener = listener)
  }

  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
    val identifier: Int? = 45612575
    val binder: (SqlPreparedStatement) -> Unit = { it.bindString(0, dir) }
    // EXISTS always yields exactly one row holding 0 or 1, so the mapper never sees an empty
    // cursor. The single parameter, dir, is bound at index 0.
    return driver.executeQuery(
      identifier,
      "SELECT EXISTS(SELECT 1 FROM Project WHERE dir = ? LIMIT 1)",
      mapper,
      1,
      binder,
    )
  }

  override fun toString(): String = "Project.sq:doesProjectExist"
}
