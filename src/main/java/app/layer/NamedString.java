/*
 * Holds a name string, fixed at construction, and returns it from getName to satisfy the f_2
 * interface.
 */
package app.layer;

import F5.f_2;

public final class NamedString implements f_2 {
    public final String name;

    public NamedString(int i, String str) {
        String.valueOf(i);
        this.name = str;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
