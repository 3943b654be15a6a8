package app.db.queries

import sql.Driver
import transact.TransactionRunner

// Every variant is built the same way; the variant number selects nothing.
class ProjectSelectQuery(
  @JvmField val database: Database,
  @JvmField val driver: Driver,
  variant: Int,
) : TransactionRunner(driver)
