/*
 * Request lifecycle hooks whose defaults do nothing: start and dispose are empty and await returns
 * Unit without suspending.
 */
package app.request;

import loader.PendingRequest;

import kotlin.Unit;

public interface RequestLifecycle {
    default void dispose() {
    }

    default Object await(PendingRequest request) {
        return Unit.INSTANCE;
    }

    default void start() {
    }
}
