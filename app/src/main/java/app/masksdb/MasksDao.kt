package app.masksdb

import app.db.queries.ProjectListenerQuery

/** The Mask queries (getAllMasks, insert) under the name the masks code gives them. */
typealias MasksDao = ProjectListenerQuery
