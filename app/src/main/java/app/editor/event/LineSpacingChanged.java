/*
 * Text style event carrying a new line spacing value in newValue; updateStrategy is always
 * Immediate, because the only constructor sets it.
 */
package app.editor.event;

public final class LineSpacingChanged implements TextStyleEvent {
    public final float newValue;
    public final UpdateStrategy updateStrategy;

    public LineSpacingChanged(float f) {
        this.newValue = f;
        this.updateStrategy = UpdateStrategy.Immediate;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineSpacingChanged)) {
            return false;
        }
        LineSpacingChanged lineSpacingChanged = (LineSpacingChanged) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which == does
        // not.
        return Float.compare(this.newValue, lineSpacingChanged.newValue) == 0 && this.updateStrategy == lineSpacingChanged.updateStrategy;
    }

    public int hashCode() {
        // The result is Float.hashCode(newValue) times 31 plus the enum constant's hash.
        return (Float.hashCode(this.newValue) * 31) + this.updateStrategy.hashCode();
    }

    public String toString() {
        return "LineSpacingChanged(newValue=" + this.newValue + ", updateStrategy=" + this.updateStrategy + ')';
    }
}
