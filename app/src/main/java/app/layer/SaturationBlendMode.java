/*
 * Singleton blend mode with name "saturationBlendMode" and index 13. Every SaturationBlendMode
 * counts as equal and shares one constant hash, and toString returns "Saturation" rather than the
 * stored name.
 */
package app.layer;

public final class SaturationBlendMode extends BlendMode {
    public static final SaturationBlendMode INSTANCE = new SaturationBlendMode("saturationBlendMode", 13);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaturationBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 2006632166;
    }

    public final String toString() {
        return "Saturation";
    }

    public SaturationBlendMode(String str, int i) {
        super(str, i);
    }
}
