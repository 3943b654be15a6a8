/*
 * Observer built from a set of names. On each notification it ignores which names changed and
 * passes Unit to v on the held object.
 */
package app.room.invalidation;

import java.util.Set;

import kotlin.Unit;

public final class InvalidationObserver extends M3.n_2 {
    public final qc.j_2 database;

    @Override
    public final void a(Set set) {
        final Unit unit = Unit.INSTANCE;
        // Every notification produces the same Unit value, so the receiver learns only that
        // something changed.
        this.database.v(unit);
    }

    public InvalidationObserver(final String[] strArr, final qc.j_2 channelHolder) {
        super(strArr);
        this.database = channelHolder;
    }
}
