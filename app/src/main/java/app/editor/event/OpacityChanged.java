/*
 * Object change event carrying a new opacity; updateStrategy is always Immediate, because the only
 * constructor sets it.
 */
package app.editor.event;

public final class OpacityChanged implements ObjectChangeEvent {
    public final float opacity;
    public final UpdateStrategy updateStrategy;

    public OpacityChanged(float f) {
        this.opacity = f;
        this.updateStrategy = UpdateStrategy.Immediate;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpacityChanged)) {
            return false;
        }
        OpacityChanged opacityChanged = (OpacityChanged) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which == does
        // not.
        return Float.compare(this.opacity, opacityChanged.opacity) == 0 && this.updateStrategy == opacityChanged.updateStrategy;
    }

    public int hashCode() {
        // The result is Float.hashCode(opacity) times 31 plus the enum constant's hash.
        return (Float.hashCode(this.opacity) * 31) + this.updateStrategy.hashCode();
    }

    public String toString() {
        return "OpacityChanged(opacity=" + this.opacity + ", updateStrategy=" + this.updateStrategy + ')';
    }
}
