/*
 * Defines one navigation destination whose route pattern is the stored base route with category id
 * and title placeholders added. Equality goes by type alone, so any two instances are equal. The
 * hash code and string form are fixed constants that match this equality.
 */
package app.image;

import app.support.TypefaceCompatBase;

import text.StringJoin;

public final class BrowseTemplatesScreen extends TypefaceCompatBase {
    public static final BrowseTemplatesScreen ROUTE = new BrowseTemplatesScreen("BrowseTemplatesScreen");

    public final String getRoute() {
        // The base route comes from the value passed to the constructor, which is
        // "BrowseTemplatesScreen" for ROUTE.
        return StringJoin.appendAll(new StringBuilder(), (String) this.route, "/{categoryIds}/{categoryTitle}");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrowseTemplatesScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1889773628;
    }

    @Override
    public final String toString() {
        return "BrowseTemplatesScreen";
    }

    public BrowseTemplatesScreen(Object obj) {
        super(obj);
    }
}
