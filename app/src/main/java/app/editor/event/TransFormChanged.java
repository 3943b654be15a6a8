/*
 * Object change event carrying size, rotation and a scale long; updateStrategy is always Immediate
 * because the only constructor sets it. The two floats are compared with Float.compare and the
 * scale with Offset.areEqual.
 */
package app.editor.event;

import common.ErrorFactory;


public final class TransFormChanged implements ObjectChangeEvent {
    public final float sizeValue;
    public final float rotationValue;
    public final long scale;
    public final UpdateStrategy updateStrategy;

    public TransFormChanged(float f, float f2, long j) {
        this.sizeValue = f;
        this.rotationValue = f2;
        this.scale = j;
        this.updateStrategy = UpdateStrategy.Immediate;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransFormChanged)) {
            return false;
        }
        TransFormChanged transFormChanged = (TransFormChanged) obj;
        return Float.compare(this.sizeValue, transFormChanged.sizeValue) == 0 && Float.compare(this.rotationValue, transFormChanged.rotationValue) == 0 && Offset.areEqual(this.scale, transFormChanged.scale) && this.updateStrategy == transFormChanged.updateStrategy;
    }

    public int hashCode() {
        int hash = Float.hashCode(this.sizeValue) * 31;
        // Builds the hash in stages: sizeValue's hash times 31 goes with rotationValue into
        // ErrorFactory.combineFloat, and that result goes with scale into
        // ErrorFactory.combineLong; the updateStrategy hash is added last.
        int combined = ErrorFactory.combineLong(ErrorFactory.combineFloat(this.rotationValue, hash, 31), 31, this.scale);
        return this.updateStrategy.hashCode() + combined;
    }

    public String toString() {
        return "TransFormChanged(sizeValue=" + this.sizeValue + ", rotationValue=" + this.rotationValue + ", scale=" + Offset.asString(this.scale) + ", updateStrategy=" + this.updateStrategy + ')';
    }
}
