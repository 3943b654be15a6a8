/*
 * Singleton ResultState for the loading case. Any LoadingState equals INSTANCE because equality
 * checks only the type, and a constant hashCode keeps hashing consistent with it.
 */
package app.ui;

import app.support2.ResultState;

public final class LoadingState extends ResultState {
    public static final LoadingState INSTANCE;

    static {
        INSTANCE = new LoadingState();
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof LoadingState;
    }

    @Override
    public int hashCode() {
        return 829752479;
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
