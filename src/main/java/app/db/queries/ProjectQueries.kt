package app.db.queries

import java.util.concurrent.CopyOnWriteArrayList
import query.ListenableQuery
import sql.Driver
import transact.TransactionRunner

class ProjectQueries(
  @JvmField val database: Database,
  @JvmField val driver: Driver,
) : TransactionRunner(driver) {
  /**
   * Listeners are kept in copy-on-write lists so notification can iterate while others register.
   */
  @JvmField val projectListeners = CopyOnWriteArrayList<ListenableQuery>()
  @JvmField val queryListeners = CopyOnWriteArrayList<ListenableQuery>()
}
