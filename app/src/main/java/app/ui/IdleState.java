/*
 * Singleton ResultState for the idle case. Equality is by type, so any IdleState equals INSTANCE,
 * and hashCode returns a fixed constant that is consistent with that equality.
 */
package app.ui;

import app.support2.ResultState;

public final class IdleState extends ResultState {
    public static final IdleState INSTANCE;

    static {
        INSTANCE = new IdleState();
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof IdleState;
    }

    @Override
    public int hashCode() {
        return 1580175185;
    }

    @Override
    public String toString() {
        return "Idle";
    }
}
