/*
 * Singleton blend mode with name "darkenBlendMode" and index 1. Every DarkenBlendMode counts as
 * equal and shares one constant hash, and toString returns "Darken" rather than the stored name.
 */
package app.layer;

public final class DarkenBlendMode extends BlendMode {
    public static final DarkenBlendMode INSTANCE = new DarkenBlendMode("darkenBlendMode", 1);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DarkenBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -2085524557;
    }

    public final String toString() {
        return "Darken";
    }

    public DarkenBlendMode(String str, int i) {
        super(str, i);
    }
}
