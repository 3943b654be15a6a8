/*
 * A SQLDelight Transacter that also hands out the project queries and the listener queries.
 */
package app.db.queries

import app.cash.sqldelight.Transacter

/**
 * The database as its queries classes see it (FontResourceHolder builds it on a driver): the
 * Project queries and the Mask queries, whose listeners the catalogue inserts notify.
 */
interface Database : Transacter {
  val resourceProvider: ProjectQueries
  val queries: ProjectListenerQuery
}
