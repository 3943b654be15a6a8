/*
 * Mutable holder of a BindingState reference and a pending flag.
 */
package app.route;

public final class Holder {
    public BindingState holder;
    public boolean pending;
}
