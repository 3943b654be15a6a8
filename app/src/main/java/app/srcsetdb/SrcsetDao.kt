package app.srcsetdb

import app.db.queries.ProjectSelectQuery

/** The Srcset insert of the catalogue queries. */
typealias SrcsetDao = ProjectSelectQuery
