/*
 * Singleton blend mode with name "hardLightBlendMode" and index 9. Every HardLightBlendMode counts
 * as equal and shares one constant hash, and toString returns "HardLight" rather than the stored
 * name.
 */
package app.layer;

public final class HardLightBlendMode extends BlendMode {
    public static final HardLightBlendMode INSTANCE = new HardLightBlendMode("hardLightBlendMode", 9);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HardLightBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -2023562921;
    }

    public final String toString() {
        return "HardLight";
    }

    public HardLightBlendMode(String str, int i) {
        super(str, i);
    }
}
