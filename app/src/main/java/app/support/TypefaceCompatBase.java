/*
 * Holds the route value given at construction for subclasses; it never changes afterwards.
 */
package app.support;

/** Base of the route objects (StoreScreen, PresetScreen, BrowseTemplatesScreen): the route's first segment. */
public abstract class TypefaceCompatBase {
    protected final Object route;

    protected TypefaceCompatBase(Object route) {
        this.route = route;
    }
}
