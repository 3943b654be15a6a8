/*
 * Singleton blend mode with name "multiplyBlendMode" and index 2. Every MultiplyBlendMode counts
 * as equal and shares one constant hash, and toString returns "Multiply" rather than the stored
 * name.
 */
package app.layer;

public final class MultiplyBlendMode extends BlendMode {
    public static final MultiplyBlendMode INSTANCE = new MultiplyBlendMode("multiplyBlendMode", 2);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiplyBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 472917560;
    }

    public final String toString() {
        return "Multiply";
    }

    public MultiplyBlendMode(String str, int i) {
        super(str, i);
    }
}
