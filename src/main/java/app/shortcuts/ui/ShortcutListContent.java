/*
 * Re-calls CoroutineUtils.ShortcutList with the layout state, items, selected index and selection
 * callback saved at construction, handing it the composer given to invoke.
 */
package app.shortcuts.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.layout.LayoutState;

import app.util.CoroutineUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShortcutListContent implements Function2 {
    public final int changed;
    public final ArrayList items;
    public final Function1 onSelect;
    public final int selectedIndex;
    public final LayoutState state;

    /**
     * The trailing int holds the change flags from the calling composable.
     */
    public ShortcutListContent(LayoutState layoutState, ArrayList arrayList, int i, Function1 function1, int i2) {
        this.state = layoutState;
        this.items = arrayList;
        this.selectedIndex = i;
        this.onSelect = function1;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on in the saved change flags, so the call is not skipped. The second
        // argument is only null-checked through getClass.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CoroutineUtils.ShortcutList(this.state, this.items, this.selectedIndex, this.onSelect, composer, flags);
        return Unit.INSTANCE;
    }
}
