/*
 * Function2 that re-invokes UiUtils.ShareActionRow with the captured modifier, source bitmap,
 * event callback, long value, ResultState and enabled flag. The Composer comes from the first
 * argument and the second argument is unused.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.support2.ResultState;
import app.support2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.ImageBitmap;

public final class ScaffoldLambda implements Function2 {
    public final Modifier modifier;
    public final ImageBitmap source;
    public final Function1 onEvent;
    public final long value;
    public final ResultState state;
    public final boolean enabled;
    public final int changed;

    /**
     * Parameters are stored in the same order that ShareActionRow receives them, so the order of
     * any new parameter must stay aligned with that call.
     */
    public ScaffoldLambda(final Modifier modifier, final ImageBitmap source, final Function1 onEvent, final long value, final ResultState state, final boolean enabled, final int changed) {
        this.modifier = modifier;
        this.source = source;
        this.onEvent = onEvent;
        this.value = value;
        this.state = state;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // changed | 0x1 sets the lowest bit on the captured flags. updateChangedFlags adjusts the
        // result before the row is composed again.
        UiUtils.ShareActionRow(this.modifier, this.source, this.onEvent, this.value, this.state, this.enabled, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
