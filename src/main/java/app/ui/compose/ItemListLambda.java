/*
 * Restart block for UiHelpers.TabRowContent. It captures all seven arguments plus the change and
 * default masks, and re-issues the call with the same values each time Compose re-runs the scope.
 */
package app.ui.compose;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import callbacks.Callback;
import callbacks.ContentSlot;
import app.ui.common.UiHelpers;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ItemListLambda implements Function2 {
    public final Modifier modifier;
    public final int position;
    /**
     * Stored by reference without copying, so changes made to this list after construction are
     * what the next replay passes.
     */
    public final ArrayList items;
    public final Function1 action;
    public final float value;
    public final Callback callback;
    public final ContentSlot slot;
    public final int changed;
    public final int defaults;

    public ItemListLambda(Modifier modifier, int i, ArrayList arrayList, Function1 function1, float f, Callback callback, ContentSlot contentSlot, int i2, int i3) {
        this.modifier = modifier;
        this.position = i;
        this.items = arrayList;
        this.action = function1;
        this.value = f;
        this.callback = callback;
        this.slot = contentSlot;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the change mask gets the force bit. defaults is forwarded as is, so parameters
        // defaulted in the first call stay defaulted, and the incoming Integer is not read.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        UiHelpers.TabRowContent(this.modifier, this.position, this.items, this.action, this.value, this.callback, this.slot, composer, iUpdateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
