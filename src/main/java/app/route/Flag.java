/*
 * Mutable holder for one boolean switch, shared by reference.
 */
package app.route;

public final class Flag {
    public boolean enabled;
}
