/*
 * Immutable four-channel float color (alpha, red, green, blue) used as a ColorValue2. It compares
 * by value over every channel, and its hash is built from the same channels through
 * ErrorFactory.combineHash. Its fields and layout match AdvancedColor, but the types stay
 * distinct.
 */
package app.editor2;

import common.ErrorFactory;

public final class EyeDropColor implements ColorValue2 {

    public final float alpha;

    public final float red;

    public final float green;

    public final float blue;

    public EyeDropColor(float alpha, float red, float green, float blue) {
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
        // Because of this type test, an EyeDropColor and an AdvancedColor with equal channels are
        // still unequal.
        if (!(o instanceof EyeDropColor)) {
            return false;
        }
        EyeDropColor eyeDropColor = (EyeDropColor) o;
        // Float.compare makes NaN equal to NaN and separates 0.0f from -0.0f, matching what
        // Float.hashCode does.
        if (Float.compare(this.alpha, eyeDropColor.alpha) != 0) {
            return false;
        }
        if (Float.compare(this.red, eyeDropColor.red) != 0) {
            return false;
        }
        if (Float.compare(this.green, eyeDropColor.green) != 0) {
            return false;
        }
        return Float.compare(this.blue, eyeDropColor.blue) == 0;
    }

    @Override
    public int hashCode() {
        // Alpha seeds the hash; red and green are folded in through combineHash, and blue is added
        // last.
        int iHashCode = Float.hashCode(this.alpha);
        return Float.hashCode(this.blue) + ErrorFactory.combineHash(this.green, ErrorFactory.combineHash(this.red, iHashCode * 31, 31), 31);
    }

    @Override

    public String toString() {
        return "EyeDropColor(alpha=" + this.alpha + ", red=" + this.red + ", green=" + this.green + ", blue=" + this.blue + ")";
    }
}
