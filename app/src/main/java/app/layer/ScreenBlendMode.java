/*
 * Singleton blend mode with name "screenBlendMode" and index 5. Every ScreenBlendMode counts as
 * equal and shares one constant hash, and toString returns "Screen" rather than the stored name.
 */
package app.layer;

public final class ScreenBlendMode extends BlendMode {
    public static final ScreenBlendMode INSTANCE = new ScreenBlendMode("screenBlendMode", 5);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1654246016;
    }

    public final String toString() {
        return "Screen";
    }

    public ScreenBlendMode(String str, int i) {
        super(str, i);
    }
}
