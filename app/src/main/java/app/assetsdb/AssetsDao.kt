package app.assetsdb

import app.db.queries.ProjectSelectQuery

/** The Asset insert of the catalogue queries. */
typealias AssetsDao = ProjectSelectQuery
