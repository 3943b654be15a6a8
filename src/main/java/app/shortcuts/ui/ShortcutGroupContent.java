/*
 * Re-calls ScreenComposables.ShortcutGroup with the modifier, grid scroll state, item list and
 * click callback captured at construction, passing on the composer it receives.
 */
package app.shortcuts.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.lazygrid.GridScrollState;

import app.screens.ScreenComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShortcutGroupContent implements Function2 {
    public final int changed;
    public final List items;
    public final Function1 onItemClick;
    public final Modifier modifier;
    public final GridScrollState state;

    public ShortcutGroupContent(Modifier modifier, GridScrollState gridScrollState, List list, Function1 function1, int i) {
        this.modifier = modifier;
        this.state = gridScrollState;
        this.items = list;
        this.onItemClick = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the recorded change flags so Compose treats the call as forced. The
        // incoming int argument is only null-checked and is otherwise unused.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ScreenComposables.ShortcutGroup(this.modifier, this.state, this.items, this.onItemClick, composer, flags);
        return Unit.INSTANCE;
    }
}
