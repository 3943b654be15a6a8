/*
 * Singleton blend mode with name "differenceBlendMode" and index 10. Every DifferenceBlendMode
 * counts as equal and shares one constant hash, and toString returns "Difference" rather than the
 * stored name.
 */
package app.layer;

public final class DifferenceBlendMode extends BlendMode {
    public static final DifferenceBlendMode INSTANCE = new DifferenceBlendMode("differenceBlendMode", 10);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DifferenceBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -329482159;
    }

    public final String toString() {
        return "Difference";
    }

    public DifferenceBlendMode(String str, int i) {
        super(str, i);
    }
}
