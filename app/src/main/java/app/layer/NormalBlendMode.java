/*
 * Singleton blend mode with name "normalBlendMode" and index 0. Every NormalBlendMode counts as
 * equal and shares one constant hash, and toString returns "Normal" rather than the stored name.
 */
package app.layer;

public final class NormalBlendMode extends BlendMode {
    public static final NormalBlendMode INSTANCE = new NormalBlendMode("normalBlendMode", 0);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NormalBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1786301957;
    }

    public final String toString() {
        return "Normal";
    }

    public NormalBlendMode(String str, int i) {
        super(str, i);
    }
}
