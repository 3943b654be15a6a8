/*
 * Text style event carrying a new font size; updateStrategy is always Immediate, because the only
 * constructor sets it.
 */
package app.editor.event;

public final class FontSizeChanged implements TextStyleEvent {
    public final float fontSize;
    public final UpdateStrategy updateStrategy;

    public FontSizeChanged(float f) {
        this.fontSize = f;
        this.updateStrategy = UpdateStrategy.Immediate;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontSizeChanged)) {
            return false;
        }
        FontSizeChanged fontSizeChanged = (FontSizeChanged) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which == does
        // not.
        return Float.compare(this.fontSize, fontSizeChanged.fontSize) == 0 && this.updateStrategy == fontSizeChanged.updateStrategy;
    }

    public int hashCode() {
        // The result is Float.hashCode(fontSize) times 31 plus the enum constant's hash.
        return (Float.hashCode(this.fontSize) * 31) + this.updateStrategy.hashCode();
    }

    public String toString() {
        return "FontSizeChanged(fontSize=" + this.fontSize + ", updateStrategy=" + this.updateStrategy + ')';
    }
}
