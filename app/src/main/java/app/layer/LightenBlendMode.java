/*
 * Singleton blend mode with name "lightenBlendMode" and index 4. Every LightenBlendMode counts as
 * equal and shares one constant hash, and toString returns "Lighten" rather than the stored name.
 */
package app.layer;

public final class LightenBlendMode extends BlendMode {
    public static final LightenBlendMode INSTANCE = new LightenBlendMode("lightenBlendMode", 4);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LightenBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1497857621;
    }

    public final String toString() {
        return "Lighten";
    }

    public LightenBlendMode(String str, int i) {
        super(str, i);
    }
}
