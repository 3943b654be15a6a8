/*
 * Holds two fixed Dp amounts and a shared offset state, and on each invocation flips the offset
 * between -anchorOffset and maxOffset - anchorOffset, returning Unit.
 */
package app.ui.slider;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.unit.Dp;

public final class DragOffsetUpdater implements Function0 {
    public final float anchorOffset;

    public final float maxOffset;

    public final MutableState offsetState;

    public DragOffsetUpdater(float anchorOffset, float maxOffset, MutableState offsetState) {
        this.anchorOffset = anchorOffset;
        this.maxOffset = maxOffset;
        this.offsetState = offsetState;
    }

    // Toggles the offset between its two resting positions.
    @Override
    public final Object invoke() {
        float anchor = this.anchorOffset;
        float max = this.maxOffset;
        MutableState state = this.offsetState;
        // An offset at or below -anchorOffset moves out, and anything above it comes back; e.g.
        // with anchor 10 and max 50, -10 becomes 40, while 40 or 5 becomes -10.
        float target = Float.compare(((Dp) state.getValue()).getValue(), -anchor) <= 0 ? max - anchor : -anchor;
        state.setValue(DpValues.box(target));
        return Unit.INSTANCE;
    }
}
