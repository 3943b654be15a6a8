/*
 * Immutable color value holding four float channels (alpha, red, green and blue) with value
 * equality over all four. equals compares each channel in turn with Float.compare. hashCode folds
 * the same four channels through ErrorFactory.combineHash, so equal instances hash alike.
 */
package app.editor2;

import common.ErrorFactory;

public final class AdvancedColor implements ColorValue2 {

    public final float alpha;

    public final float red;

    public final float green;

    public final float blue;

    public AdvancedColor(float alpha, float red, float green, float blue) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public float getRed() {
        return this.red;
    }

    public float getGreen() {
        return this.green;
    }

    public float getBlue() {
        return this.blue;
    }

    @Override

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test means an AdvancedColor never equals another ColorValue2 type, even
        // one carrying identical channel values.
        if (!(o instanceof AdvancedColor)) {
            return false;
        }
        AdvancedColor advancedColor = (AdvancedColor) o;
        // Float.compare treats two NaN channels as equal and tells 0.0f apart from -0.0f, which
        // keeps equals in line with Float.hashCode.
        if (Float.compare(this.alpha, advancedColor.alpha) != 0) {
            return false;
        }
        if (Float.compare(this.red, advancedColor.red) != 0) {
            return false;
        }
        if (Float.compare(this.green, advancedColor.green) != 0) {
            return false;
        }
        return Float.compare(this.blue, advancedColor.blue) == 0;
    }

    @Override
    public int hashCode() {
        // Alpha seeds the hash and is multiplied by 31 before red and then green are folded in;
        // blue is added on last.
        int iHashCode = Float.hashCode(this.alpha);
        return Float.hashCode(this.blue) + ErrorFactory.combineHash(this.green, ErrorFactory.combineHash(this.red, iHashCode * 31, 31), 31);
    }

    @Override

    public String toString() {
        return "AdvancedColor(alpha=" + this.alpha + ", red=" + this.red + ", green=" + this.green + ", blue=" + this.blue + ")";
    }
}
