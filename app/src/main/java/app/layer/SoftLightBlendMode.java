/*
 * Singleton blend mode with name "softLightBlendMode" and index 8. Every SoftLightBlendMode counts
 * as equal and shares one constant hash, and toString returns "SoftLight" rather than the stored
 * name.
 */
package app.layer;

public final class SoftLightBlendMode extends BlendMode {
    public static final SoftLightBlendMode INSTANCE = new SoftLightBlendMode("softLightBlendMode", 8);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoftLightBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 891739512;
    }

    public final String toString() {
        return "SoftLight";
    }

    public SoftLightBlendMode(String str, int i) {
        super(str, i);
    }
}
