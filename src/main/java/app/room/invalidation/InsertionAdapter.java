/*
 * Abstract adapter that performs one insert. A subclass fills a statement in bind, and insert
 * takes a statement, runs it and releases it.
 */
package app.room.invalidation;

import androidx.work.impl.WorkDatabase;

public abstract class InsertionAdapter extends M3.B_2 {
    /**
     * Must write the value's fields into the given statement before insert executes it.
     */
    public abstract void bind(R3.j_2 statement, Object obj);

    /**
     * Inserts the value into the database.
     */
    public final void insert(final Object obj) {
        // The statement comes from the base class. It is handed back through l in the finally
        // block, even if bind or executeInsert throws.
        final R3.j_2 statement = a();
        try {
            bind(statement, obj);
            statement.k.executeInsert();
        } finally {
            l(statement);
        }
    }

    public InsertionAdapter(final WorkDatabase workDatabase) {
        super(workDatabase);
    }
}
