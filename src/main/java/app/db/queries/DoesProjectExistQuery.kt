package app.db.queries

import binders.QueryBinder
import callbacks.RowMapper
import query.ListenableQuery
import sql.Cursor
import sql.QueryStatement
import sql.ResultHandlers

// Checks whether a project with the given directory exists.
class DoesProjectExistQuery(
  @JvmField val queries: ProjectQueries,
  @JvmField val dir: String,
  mapper: RowMapper,
) : ListenableQuery(queries.projectListeners, mapper) {
  override fun execute(): Cursor {
    val driver = queries.driver
    // Fixed identifier under which the driver can cache the prepared statement; it must stay
    // unique per query.
    val identifier: Int? = 45612575
    // Binds the directory to the single placeholder of the statement.
    val binder = QueryBinder(20, this)
    return driver.executeQuery(
      identifier,
      QueryStatement("SELECT EXISTS(SELECT 1 FROM Project WHERE dir = ? LIMIT 1)", driver, 1),
      binder,
      ResultHandlers.DEFAULT,
    ) as Cursor
  }

  /**
   * Names the query by its source file and label for logging.
   */
  override fun toString(): String = "Project.sq:doesProjectExist"
}
