/*
 * Single-method interface that hands out a Q3.e_2 session object.
 */
package app.room.invalidation;

public interface SessionProvider {
    Q3.e_2 getSession();
}
