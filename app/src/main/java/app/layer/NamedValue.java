/*
 * Abstract type that requires each subclass to supply a name string.
 */
package app.layer;

public abstract class NamedValue {
    public abstract String getName();
}
