/*
 * Singleton blend mode with name "overlayBlendMode" and index 7. Every OverlayBlendMode counts as
 * equal and shares one constant hash, and toString returns "Overlay" rather than the stored name.
 */
package app.layer;

public final class OverlayBlendMode extends BlendMode {
    public static final OverlayBlendMode INSTANCE = new OverlayBlendMode("overlayBlendMode", 7);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverlayBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1535275452;
    }

    public final String toString() {
        return "Overlay";
    }

    public OverlayBlendMode(String str, int i) {
        super(str, i);
    }
}
