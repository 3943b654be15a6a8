package app.db.queries

import java.util.concurrent.CopyOnWriteArrayList
import query.ListenableQuery
import sql.Driver
import transact.TransactionRunner

class ProjectListenerQuery(
  @JvmField val database: Database,
  @JvmField val driver: Driver,
) : TransactionRunner(driver) {
  /**
   * Queries registered here are notified when the data they read changes.
   */
  @JvmField val listeners = CopyOnWriteArrayList<ListenableQuery>()
}
