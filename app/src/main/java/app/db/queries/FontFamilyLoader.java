/*
 * Transaction wrapper over the given SqlDriver that adds no queries or state.
 */
package app.db.queries;

import app.cash.sqldelight.TransacterImpl;
import app.cash.sqldelight.db.SqlDriver;

public final class FontFamilyLoader extends TransacterImpl {
    public FontFamilyLoader(SqlDriver obj) {
        super(obj);
    }
}
