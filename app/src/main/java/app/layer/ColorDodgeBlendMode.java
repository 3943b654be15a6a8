/*
 * Singleton blend mode with name "colorDodgeBlendMode" and index 6. Every ColorDodgeBlendMode
 * counts as equal and shares one constant hash, and toString returns "ColorDodge" rather than the
 * stored name.
 */
package app.layer;

public final class ColorDodgeBlendMode extends BlendMode {
    public static final ColorDodgeBlendMode INSTANCE = new ColorDodgeBlendMode("colorDodgeBlendMode", 6);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorDodgeBlendMode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -793249464;
    }

    public final String toString() {
        return "ColorDodge";
    }

    public ColorDodgeBlendMode(String str, int i) {
        super(str, i);
    }
}
