/*
 * Holds one ProjectSelectQuery instance, exposed as the read-only queries property.
 */
package database

import app.db.queries.ProjectSelectQuery

class QueriesHolder(
    val queries:ProjectSelectQuery
)
