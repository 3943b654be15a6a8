/*
 * Abstract type combining Q3.e_2 with SessionProvider, declaring nothing of its own.
 */
package app.room.invalidation;

public abstract class BaseInvalidationHolder implements Q3.e_2, SessionProvider {
}
