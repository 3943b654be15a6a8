/*
 * Singleton blend mode with name "colorBurnBlendMode" and index 3. Every ColorBurnBlendMode counts
 * as equal and shares one constant hash, and toString returns "ColorBurn" rather than the stored
 * name.
 */
package app.layer;

public final class ColorBurnBlendMode extends BlendMode {
    public static final ColorBurnBlendMode INSTANCE = new ColorBurnBlendMode("colorBurnBlendMode", 3);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorBurnBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 667094590;
    }

    public final String toString() {
        return "ColorBurn";
    }

    public ColorBurnBlendMode(String str, int i) {
        super(str, i);
    }
}
