/*
 * A two-argument composable body that calls GridLayouts.itemGrid again. It passes the modifier,
 * items, item renderer, column count, spacing and second list it captured, then the composer and
 * the change flags.
 */
package app.ui.layout;

import androidx.compose.ui.Modifier;

import app.support2.GridLayouts;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListContent implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final Function1 itemContent;
    public final int columns;
    public final float spacing;
    /**
     * A second list, passed to itemGrid right after the spacing and kept apart from items.
     */
    public final List entries;
    public final int flags;

    public ListContent(Modifier modifier, List list, Function1 function1, int i, float f, List list2, int i2) {
        this.modifier = modifier;
        this.items = list;
        this.itemContent = function1;
        this.columns = i;
        this.spacing = f;
        this.entries = list2;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is cast and dereferenced, and its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the saved flags, then passes the result of updateChangedFlags as
        // itemGrid's last argument. For example, flags 8 go in as 9.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        float f = this.spacing;
        List list = this.entries;
        GridLayouts.itemGrid(this.modifier, this.items, this.itemContent, this.columns, f, list, composer, changed);
        return Unit.INSTANCE;
    }
}
