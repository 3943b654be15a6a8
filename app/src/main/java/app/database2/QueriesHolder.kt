/*
 * Holds a ProjectListenerQuery privately and exposes no members of its own.
 */
package app.database2

import app.db.queries.ProjectListenerQuery

class QueriesHolder(private val queries: ProjectListenerQuery)
