package app.database

import Oa.e_2
import R3.d_2

/**
 * Turns on foreign-key enforcement for the connection passed to e. Without it, SQLite stores the
 * REFERENCES clauses in the schema below but does not check them.
 */
class ForeignKeyCallback(schema: DatabaseSchema) : e_2(schema) {
    override fun e(db: d_2) {
        // SQLite keeps this setting per connection, so it has to be applied each time a connection
        // is configured.
        db.j.setForeignKeyConstraintsEnabled(true)
    }
}
