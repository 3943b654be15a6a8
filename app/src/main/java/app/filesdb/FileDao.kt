package app.filesdb

import app.db.queries.ProjectSelectQuery

/** The File insert of the catalogue queries. */
typealias FileDao = ProjectSelectQuery

/** A File row to write: its generated id and the asset's directory. */
data class FileData(val id: String, val dir: String)
