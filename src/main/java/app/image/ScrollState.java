/*
 * Tracks a drag-to-select interaction over a lazy row. The drag offset, viewport value, selected
 * index, pending value and last index are snapshot states, so Compose readers recompose when they
 * change. computeTargetOffset finds the selected item among the visible items and measures its
 * distance from offset plus viewport. reset stores the old selection in lastIndex, launches a
 * ResetAlphaTask with that distance when there was a selection, and then clears the drag state.
 * SliderSync calls onScroll with two indices.
 */
package app.image;

import runtime.SnapshotState;

import app.core.Animator;
import app.core.Animators;

import async.Builders;

import internals.ContextScope;

import kotlin.jvm.functions.Function2;

import lazyrow.RowItem;
import lazyrow.RowState;

import java.util.Iterator;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class ScrollState {
    public final RowState source;
    public final ContextScope scope;
    public final Function2 onScroll;
    public final SnapshotState offset;
    public final SnapshotState viewport;
    public final SnapshotState lastIndex;
    public final Animator animatable;
    public final SnapshotState pending;
    public final SnapshotState selectedIndex;

    public ScrollState(RowState rowState, ContextScope contextScope, Function2 biFunction) {
        this.source = rowState;
        this.scope = contextScope;
        this.onScroll = biFunction;
        Float f10 = Float.valueOf(0.0f);
        // Structural equality means writing a value equal to the current one does not invalidate
        // readers.
        SnapshotMutationPolicy emptySlot = SnapshotStateKt.structuralEqualityPolicy();
        this.offset = SnapshotStateKt.mutableStateOf(f10, emptySlot);
        Integer num = 0;
        this.viewport = SnapshotStateKt.mutableStateOf(num, emptySlot);
        this.lastIndex = SnapshotStateKt.mutableStateOf(null, emptySlot);
        // The animatable starts at 0.
        this.animatable = Animators.create(0.0f);
        this.pending = SnapshotStateKt.mutableStateOf(null, emptySlot);
        this.selectedIndex = SnapshotStateKt.mutableStateOf(null, emptySlot);
    }

    // Offset of the selected visible item relative to the current drag position.
    public final float computeTargetOffset() {
        float offset;
        Object obj;
        // Only visible items are scanned, so a selection scrolled out of view, or no selection at
        // all, gives no match and a result of 0.
        Iterator it = ((Iterable) this.source.layoutInfo().visibleItems).iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                RowItem item = (RowItem) obj;
                int index = item.index;
                Integer num = getSelectedIndex();
                if (num != null && index == num.intValue()) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        RowItem selected = (RowItem) obj;
        if (selected != null) {
            // For example, offset 12.5, viewport 300 and item offset 280 give 12.5 + 300 - 280 =
            // 32.5.
            offset = getOffset() + ((Number) this.viewport.getValue()).intValue() - selected.offset;
        } else {
            offset = 0.0f;
        }
        return offset;
    }

    public final float getOffset() {
        return ((Number) this.offset.getValue()).floatValue();
    }

    public final Integer getSelectedIndex() {
        return (Integer) this.selectedIndex.getValue();
    }

    public final void reset() {
        // The distance is computed before the states below are cleared. Clearing first would null
        // the selection and always give 0.
        if (getSelectedIndex() != null) {
            this.lastIndex.setValue(getSelectedIndex());
            float target = computeTargetOffset();
            final ResetAlphaTask resetAlphaTask = new ResetAlphaTask(this, target, null);
            // The task runs in the stored scope after reset returns, using the target captured
            // here.
            Builders.launch(this.scope, null, null, resetAlphaTask, 3);
        }
        // Clearing happens whether or not anything was selected, so a second reset just writes the
        // same zero and null values again.
        Integer num = 0;
        this.viewport.setValue(num);
        Float f10 = Float.valueOf(0.0f);
        this.offset.setValue(f10);
        this.selectedIndex.setValue(null);
        this.pending.setValue(null);
    }
}
