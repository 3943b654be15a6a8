/*
 * Defines the store navigation destination, whose route pattern adds a placement id placeholder to
 * the stored base route. All instances are equal to each other.
 */
package app.image;

import app.support.TypefaceCompatBase;

import text.StringJoin;

public final class StoreScreen extends TypefaceCompatBase {
    public static final StoreScreen ROUTE = new StoreScreen("store");

    public final String getRoute() {
        return StringJoin.appendAll(new StringBuilder(), (String) this.route, "/{placementId}");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoreScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2018948610;
    }

    @Override
    public final String toString() {
        // The label is "Store", not the class name, so logs show this shorter form.
        return "Store";
    }

    public StoreScreen(Object obj) {
        super(obj);
    }
}
