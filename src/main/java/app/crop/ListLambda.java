/*
 * Reruns one of two tool-list composables on demand. The constructor used decides which one, and
 * invoke forwards the captured items, click handler, boolean and updated flags to it along with
 * the Composer.
 */
package app.crop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.util.ComposeUtils;

import cropui.Alignment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    public final List items;
    public final Function1 onItemClick;
    public final boolean expanded;
    public final int changedFlags;
    /**
     * Set only by the constructors. The parameter order (items, handler, boolean, flags) gives 1,
     * and the order (items, boolean, handler, flags) gives 0.
     */
    public final int switchIndex;

    public ListLambda(List items, Function1 onItemClick, boolean expanded, int changedFlags) {
        switchIndex = 1;
        this.items = items;
        this.onItemClick = onItemClick;
        this.expanded = expanded;
        this.changedFlags = changedFlags;
    }

    public ListLambda(List items, boolean allVisible, Function1 onItemClick, int changedFlags) {
        switchIndex = 0;
        this.items = items;
        // In this constructor the expanded field carries the allVisible value.
        this.expanded = allVisible;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // For example, new ListLambda(items, true, handler, 2) has switchIndex 0 and calls
        // CropToolsList with updateChangedFlags(3). switchIndex 1 calls ComposeUtils.ToolsGroupRow
        // with the same argument order.
        switch (switchIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                Alignment.CropToolsList(
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                    composer,
                    items,
                    onItemClick,
                    expanded
                );

                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                ComposeUtils.ToolsGroupRow(
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                    composer,
                    items,
                    onItemClick,
                    expanded
                );

                return Unit.INSTANCE;
            }
        }
    }
}
