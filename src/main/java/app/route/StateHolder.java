/*
 * Mutable layout state flags, with a revision that starts at -1 and a SpecBuilder of its own.
 */
package app.route;

public final class StateHolder {
    public boolean changed;
    public int revision = -1;
    public boolean measured;
    public boolean placed;
    public final SpecBuilder layoutSpec = new SpecBuilder();
}
