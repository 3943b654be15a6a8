/*
 * Immutable value object carrying a long render size and four flags that describe how a layer gets
 * prepared. The short constructor sets contentChanged and resetPath to false, and a mask decides
 * whether isFirstPreparation comes from its argument. withResetPath copies every field except the
 * reset flag. equals compares the size through e_2.a and the flags directly, and hashCode folds
 * the same fields in the same order.
 */
package app.layer;

import hash.ErrorFactory;

import text.TextBuilders;

import strings.StringConcat;

import x0.e_2;

public final class PrepareLayerOptions {
    public final long renderSize;
    public final boolean isPreparingForCanvas;
    public final boolean isFirstPreparation;
    public final boolean contentChanged;
    public final boolean resetPath;

    /**
     * When the mask has bit value 4 set, isFirstPreparation is forced to false. For example, mask
     * 4 gives false, while mask 0 keeps z2.
     */
    public PrepareLayerOptions(long j, boolean z, boolean z2, int i) {
        this(j, z, (i & 4) != 0 ? false : z2, false, false);
    }

    /**
     * Builds a new instance instead of changing this one, so any holder of the original keeps its
     * resetPath value.
     */
    public static PrepareLayerOptions withResetPath(PrepareLayerOptions prepareLayerOptions, boolean z) {
        return new PrepareLayerOptions(prepareLayerOptions.renderSize, prepareLayerOptions.isPreparingForCanvas, prepareLayerOptions.isFirstPreparation, prepareLayerOptions.contentChanged, z);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrepareLayerOptions)) {
            return false;
        }
        PrepareLayerOptions prepareLayerOptions = (PrepareLayerOptions) obj;
        // The render size goes through e_2.a rather than a plain == check.
        if (!e_2.a(this.renderSize, prepareLayerOptions.renderSize)) {
            return false;
        }
        if (this.isPreparingForCanvas != prepareLayerOptions.isPreparingForCanvas) {
            return false;
        }
        if (this.isFirstPreparation != prepareLayerOptions.isFirstPreparation) {
            return false;
        }
        if (this.contentChanged != prepareLayerOptions.contentChanged) {
            return false;
        }
        return this.resetPath == prepareLayerOptions.resetPath;
    }

    public final int hashCode() {
        // Starts from the size's hash times 31, passes 31 to ErrorFactory.combine for each of the
        // first three flags, then adds resetPath's hash last. This keeps the hash in step with the
        // fields equals compares.
        return Boolean.hashCode(this.resetPath) + ErrorFactory.combine(ErrorFactory.combine(ErrorFactory.combine(Long.hashCode(this.renderSize) * 31, 31, this.isPreparingForCanvas), 31, this.isFirstPreparation), 31, this.contentChanged);
    }

    public final String toString() {
        StringBuilder sb = StringConcat.startBuilder("PrepareLayerOptions(renderSize=", e_2.h(this.renderSize), ", isPreparingForCanvas=");
        sb.append(this.isPreparingForCanvas);
        sb.append(", isFirstPreparation=");
        sb.append(this.isFirstPreparation);
        sb.append(", contentChanged=");
        sb.append(this.contentChanged);
        sb.append(", resetPath=");
        return TextBuilders.finish(sb, this.resetPath, ")");
    }

    public PrepareLayerOptions(long j, boolean z, boolean z2, boolean z3, boolean z4) {
        this.renderSize = j;
        this.isPreparingForCanvas = z;
        this.isFirstPreparation = z2;
        this.contentChanged = z3;
        this.resetPath = z4;
    }
}
