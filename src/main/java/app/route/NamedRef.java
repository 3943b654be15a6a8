/*
 * Immutable pairing of a name with a RefTarget.
 */
package app.route;

public final class NamedRef {
    public final String name;
    public final RefTarget ref;

    public NamedRef(String name, RefTarget ref) {
        this.name = name;
        this.ref = ref;
    }
}
