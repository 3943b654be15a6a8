/*
 * Argument-free color value whose long is fixed at construction to Color.transparent. Equality
 * goes through Color.colorEquals, the hash is Long.hashCode of that long, and toString wraps
 * Color.toStringImpl output in "Transparent(color=...)".
 */
package app.editor2;

import text.ListHashUtils;



public final class TransparentColor implements ColorValue2{

    public final long color;

    public TransparentColor() {
        long j = Color.transparent;
        this.color = j;
    }

    @Override

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransparentColor)) {
            return false;
        }
        return Color.colorEquals(this.color, ((TransparentColor) obj).color);
    }

    @Override
    public int hashCode() {
        int i = Color.hashSeed;
        return Long.hashCode(this.color);
    }

    @Override

    public String toString() {
        return ListHashUtils.join("Transparent(color=", Color.toStringImpl(this.color), ")");
    }

}
