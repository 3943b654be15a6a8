/*
 * Abstract type joining Q3.e_2 with SessionProvider, declaring no members.
 */
package app.room.invalidation;

public abstract class InvalidationHolder implements Q3.e_2, SessionProvider {
}
