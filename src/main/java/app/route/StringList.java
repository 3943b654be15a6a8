/*
 * Named, growable list of strings. getItems returns the internal list itself, so changes that
 * callers make to it affect this object.
 */
package app.route;

import java.util.ArrayList;

public final class StringList {

    public final ArrayList<String> items = new ArrayList<>();
    public String name;

    public final void add(String item) {
        items.add(item);
    }

    public final ArrayList<String> getItems() {
        return items;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
