/*
 * Function2 that re-runs DispatchUtils.ActionItem with the captured title, subtitle, click
 * callback, modifier, enabled flag and defaults. The Composer comes from the first invoke argument
 * and the second argument is ignored. Every invocation reuses the same captured values, so the
 * item is redrawn with the arguments it was first called with.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dispatch.DispatchUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Changed-flag bits from the original call, replayed on every invocation after the lowest bit
     * is set.
     */
    public final int changed;
    /**
     * Passed through to ActionItem unchanged and never altered by this class.
     */
    public final int defaults;

    public ContentLambda(final String title, final String subtitle, final Function0 onClick, final Modifier modifier, final boolean enabled, final int changed, final int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // changed | 0x1 keeps the captured bits and sets the lowest bit. updateChangedFlags then
        // adjusts the result before ActionItem is re-entered.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        DispatchUtils.ActionItem(this.title, this.subtitle, this.onClick, this.modifier, this.enabled, (Composer)o, i, this.defaults);
        return Unit.INSTANCE;
    }
}
