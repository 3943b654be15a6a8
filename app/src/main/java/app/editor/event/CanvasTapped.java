/*
 * Immutable selection event carrying a tap position, whether the tap fell outside the canvas, and
 * whether it was a double tap; equals, hashCode and toString all use these three fields.
 */
package app.editor.event;

import common.ErrorFactory;
import format.StringBuilders;

import strings.StringConcat;

public final class CanvasTapped implements SelectionEvent {
    public final long clickOffset;
    public final boolean outsideCanvas;
    public final boolean doubleTap;

    public CanvasTapped(long clickOffset, boolean outsideCanvas, boolean doubleTap) {
        this.clickOffset = clickOffset;
        this.outsideCanvas = outsideCanvas;
        this.doubleTap = doubleTap;
    }

    public final long getClickOffset() {
        return this.clickOffset;
    }

    public final boolean getOutsideCanvas() {
        return this.outsideCanvas;
    }

    public final boolean getDoubleTap() {
        return this.doubleTap;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanvasTapped)) {
            return false;
        }
        CanvasTapped canvasTapped = (CanvasTapped) obj;
        // The offset is compared through Offset.areEqual rather than ==, while both flags must
        // match exactly.
        return Offset.areEqual(this.clickOffset, canvasTapped.clickOffset) && this.outsideCanvas == canvasTapped.outsideCanvas && this.doubleTap == canvasTapped.doubleTap;
    }

    public int hashCode() {
        // The hash starts from clickOffset's Long hash times 31 and folds in outsideCanvas through
        // ErrorFactory.combineBoolean; Boolean.hashCode of doubleTap (1231 for true, 1237 for
        // false) is then added.
        int hash = ErrorFactory.combineBoolean(Long.hashCode(this.clickOffset) * 31, 31, this.outsideCanvas);
        return Boolean.hashCode(this.doubleTap) + hash;
    }

    public String toString() {
        return StringBuilders.finish(StringConcat.start("CanvasTapped(clickOffset=", Offset.asString(this.clickOffset), ", outsideCanvas=").append(this.outsideCanvas).append(", doubleTap="), this.doubleTap, ")");
    }
}
