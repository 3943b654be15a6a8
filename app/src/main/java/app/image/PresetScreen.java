/*
 * Defines the preset navigation destination, whose route pattern adds preset id and name
 * placeholders to the stored base route. Equality goes by type alone, with a fixed hash code and
 * label.
 */
package app.image;

import app.support.TypefaceCompatBase;

import text.StringJoin;

public final class PresetScreen extends TypefaceCompatBase {
    public static final PresetScreen ROUTE = new PresetScreen("preset");

    public final String getRoute() {
        // For ROUTE the base is "preset", so the two placeholders follow that segment.
        return StringJoin.appendAll(new StringBuilder(), (String) this.route, "/{presetId}/{presetName}");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PresetScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -726132758;
    }

    @Override
    public final String toString() {
        return "PresetScreen";
    }

    public PresetScreen(Object obj) {
        super(obj);
    }
}
