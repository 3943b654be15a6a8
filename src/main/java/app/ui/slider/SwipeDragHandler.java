/*
 * Drag callback that consumes each pointer change and updates two shared Dp states from the drag
 * delta. The horizontal offset moves only while the dragging flag is set, and the vertical anchor
 * moves on every event. The offset rubber-bands past lowerBound - upperBound and is clamped at
 * upperBound. The anchor moves by a third of the vertical delta and stays between 16 and size -
 * padding - 16. This handler can clear the dragging flag but never sets it.
 */
package app.ui.slider;

import kotlin.Unit;

import app.touch.ItemSnapshot;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.geometry.Offset;

public final class SwipeDragHandler implements Function2 {

    public final float size;

    public final float padding;

    public final float lowerBound;

    public final float upperBound;

    public final MutableState anchorState;

    public final MutableState isDraggingState;

    public final MutableState offsetState;

    public SwipeDragHandler(
            float lowerBound, float upperBound, float size, float padding, MutableState isDraggingState, MutableState offsetState, MutableState anchorState) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.size = size;
        this.padding = padding;
        this.isDraggingState = isDraggingState;
        this.offsetState = offsetState;
        this.anchorState = anchorState;
    }

    @Override
    public final Object invoke(Object input, Object delta) {
        ItemSnapshot change = (ItemSnapshot) input;
        Offset dragAmount = (Offset) delta;
        change.consume();
        MutableState dragging = this.isDraggingState;
        boolean isDragging = ((Boolean) dragging.getValue()).booleanValue();
        // A mostly vertical drag ends the horizontal drag.
        if (isDragging && Math.abs(Offset.getY(dragAmount.packedValue))
                > Math.abs(Offset.getX(dragAmount.packedValue))) {
            dragging.setValue(false);
        }

        // Re-read after a possible clear, so a vertical drag stops moving the offset within the
        // same event.
        isDragging = ((Boolean) dragging.getValue()).booleanValue();
        MutableState offset = this.offsetState;
        if (isDragging) {
            // Dragging left raises the offset; e.g. offset 70 with x -20 gives 90, and with a
            // limit of 80 that becomes (90 - 80) / 3 + 80, about 83.3.
            float newOffset = -Offset.getX(dragAmount.packedValue) + ((Dp) offset.getValue()).value;
            float lower = this.lowerBound;
            float upper = this.upperBound;
            lower -= upper;
            // Beyond the limit the drag moves at a third of its speed.
            if (Float.compare(newOffset, lower) > 0) {
                newOffset = (newOffset - lower) / 3 + lower;
            } else if (Float.compare(newOffset, upper) < 0) {
                // Below upper the offset is clamped to upper.
                newOffset = upper;
            }

            offset.setValue(new Dp(newOffset));
        }

        MutableState anchor = this.anchorState;
        Dp target = new Dp(Offset.getY(dragAmount.packedValue) / 3 + ((Dp) anchor.getValue()).value);
        float min = 16;
        Dp minDp = new Dp(min);
        // E.g. size 200 and padding 40 allow 16 to 144; if size minus padding is below 32, the
        // range is empty and the check below throws.
        float max = this.size - this.padding - min;
        Dp maxDp = new Dp(max);
        if (minDp.compareTo(maxDp) > 0) {
            throw new IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + maxDp + " is less than minimum "
                            + minDp
                            + ".");
        }

        if (target.compareTo(minDp) < 0) {
            target = minDp;
        } else if (target.compareTo(maxDp) > 0) {
            target = maxDp;
        }

        anchor.setValue(new Dp(target.value));
        return Unit.INSTANCE;
    }
}
