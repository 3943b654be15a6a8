/*
 * Singleton blend mode with name "luminosityBlendMode" and index 15. Every LuminosityBlendMode
 * counts as equal and shares one constant hash, and toString returns "Luminosity" rather than the
 * stored name.
 */
package app.layer;

public final class LuminosityBlendMode extends BlendMode {
    public static final LuminosityBlendMode INSTANCE = new LuminosityBlendMode("luminosityBlendMode", 15);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LuminosityBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 116378837;
    }

    public final String toString() {
        return "Luminosity";
    }

    public LuminosityBlendMode(String str, int i) {
        super(str, i);
    }
}
