/*
 * Runs the Project table's reads and writes over one SqlDriver. Each write executes its statement
 * and then notifies listeners on Project, so live queries from getAllProjects and doesProjectExist
 * run again. Both read paths map cursor columns by position. Values are bound either inline or
 * through KeyValueBinder and TimeRangeBinder, whose argument order must follow the placeholders.
 */
package app.db.queries

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

class ProjectQueries(
  @JvmField val database: Database,
  driver: SqlDriver,
) : TransacterImpl(driver) {
  @JvmField val projectListeners = CopyOnWriteArrayList<Query<*>>()
  @JvmField val queryListeners = CopyOnWriteArrayList<Query<*>>()

  // Newest first: the row changed last comes first.
  fun <T : Any> getAllProjects(mapper: (id: Long, dir: String, title: String, width: Long, height: Long, template_id: String?, created_at: Long, updated_at: Long) -> T): Query<T> =
    Query(-1_618_237_400, arrayOf("Project"), driver, "Project.sq", "getAllProjects",
      "SELECT id, dir, title, width, height, template_id, created_at, updated_at FROM Project ORDER BY updated_at DESC") { cursor ->
      mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getLong(3)!!, cursor.getLong(4)!!,
        cursor.getString(5), cursor.getLong(6)!!, cursor.getLong(7)!!)
    }

  /**
   * EXISTS never returns NULL, so the non-null assertion on column 0 holds for its single row.
   */
  fun doesProjectExist(dir: String): Query<Boolean> = DoesProjectExistQuery(this, driver, dir) { cursor -> cursor.getBoolean(0)!! }

  fun insertProject(dir: String, title: String, updatedAt: Long, width: Long, height: Long) {
    // KeyValueBinder binds dir and title as text, then updatedAt, width and height as numbers, at
    // indexes 0 to 4; this matches the column list.
    driver.execute(-1_402_745_305, "INSERT INTO Project(dir, title, updated_at, width, height) VALUES (?, ?, ?, ?, ?)", 5,
      KeyValueBinder(dir, title, updatedAt, width, height))
    notifyQueries(-1_402_745_305) { emit -> emit("Project") }
  }

  fun updateProjectStats(updatedAt: Long, width: Long, height: Long, dir: String) {
    // TimeRangeBinder binds its three numbers first and its text last, matching the three SET
    // values followed by WHERE dir = ?.
    driver.execute(1_024_350_817, "UPDATE Project SET updated_at = ?, width = ?, height = ? WHERE dir = ?", 4,
      TimeRangeBinder(updatedAt, width, height, dir))
    notifyQueries(1_024_350_817) { emit -> emit("Project") }
  }

  fun deleteProject(dir: String) {
    driver.execute(-884_213_690, "DELETE FROM Project WHERE dir = ?", 1) { bindString(0, dir) }
    notifyQueries(-884_213_690) { emit -> emit("Project") }
  }

  // The statement's text depends on how many dirs there are, so it is not cached (null identifier).
  fun deleteProjects(dirs: Collection<String>) {
    // Three dirs give three placeholders, bound at indexes 0, 1 and 2 in the collection's
    // iteration order.
    driver.execute(null, "DELETE FROM Project WHERE dir IN ${createArguments(dirs.size)}", dirs.size) {
      dirs.forEachIndexed { index, dir -> bindString(index, dir) }
    }
    notifyQueries(1_540_118_944) { emit -> emit("Project") }
  }
}
