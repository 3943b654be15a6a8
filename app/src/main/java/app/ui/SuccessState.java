/*
 * Singleton ResultState for the success case. Equality checks only the type, so every SuccessState
 * equals INSTANCE, and hashCode returns a fixed constant to match.
 */
package app.ui;

import app.support2.ResultState;

public final class SuccessState extends ResultState {
    public static final SuccessState INSTANCE;

    static {
        INSTANCE = new SuccessState();
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SuccessState;
    }

    @Override
    public int hashCode() {
        return -1374067866;
    }

    @Override
    public String toString() {
        return "Success";
    }
}
