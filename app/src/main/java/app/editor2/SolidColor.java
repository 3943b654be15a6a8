/*
 * Wraps one packed long color as a ColorValue2. Equality is delegated to Color.colorEquals, the
 * hash is Long.hashCode of the same long, and toString wraps the Color.toStringImpl text in
 * "Solid(color=...)".
 */
package app.editor2;

import text.ListHashUtils;



public final class SolidColor implements ColorValue2 {

    public final long color;

    public SolidColor(long color) {
        this.color = color;
    }

    public long getColor() {
        return this.color;
    }

    @Override

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolidColor)) {
            return false;
        }
        return Color.colorEquals(this.color, ((SolidColor) obj).color);
    }

    @Override
    public int hashCode() {
        int i = Color.hashSeed;
        return Long.hashCode(this.color);
    }

    @Override

    public String toString() {
        return ListHashUtils.join("Solid(color=", Color.toStringImpl(this.color), ")");
    }
}
