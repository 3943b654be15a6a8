/*
 * Singleton blend mode with name "exclusionBlendMode" and index 11. Every ExclusionBlendMode
 * counts as equal and shares one constant hash, and toString returns "Exclusion" rather than the
 * stored name.
 */
package app.layer;

public final class ExclusionBlendMode extends BlendMode {
    public static final ExclusionBlendMode INSTANCE = new ExclusionBlendMode("exclusionBlendMode", 11);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExclusionBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 373309498;
    }

    public final String toString() {
        return "Exclusion";
    }

    public ExclusionBlendMode(String str, int i) {
        super(str, i);
    }
}
