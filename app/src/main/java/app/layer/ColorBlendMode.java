/*
 * Singleton blend mode with name "colorBlendMode" and index 14. Every ColorBlendMode counts as
 * equal and shares one constant hash, and toString returns "Color" rather than the stored name.
 */
package app.layer;

public final class ColorBlendMode extends BlendMode {
    public static final ColorBlendMode INSTANCE = new ColorBlendMode("colorBlendMode", 14);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 209307599;
    }

    public final String toString() {
        return "Color";
    }

    public ColorBlendMode(String str, int i) {
        super(str, i);
    }
}
