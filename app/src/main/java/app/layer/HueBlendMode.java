/*
 * Singleton blend mode with name "hueBlendMode" and index 12. Every HueBlendMode counts as equal
 * and shares one constant hash, and toString returns "Hue" rather than the stored name.
 */
package app.layer;

public final class HueBlendMode extends BlendMode {
    public static final HueBlendMode INSTANCE = new HueBlendMode("hueBlendMode", 12);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HueBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 2100779108;
    }

    public final String toString() {
        return "Hue";
    }

    public HueBlendMode(String str, int i) {
        super(str, i);
    }
}
