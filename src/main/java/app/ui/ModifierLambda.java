/*
 * Function2 that replays ComposeUtils.presetLabel with the captured modifier, label, selected flag
 * and enabled flag. It uses its first argument as the Composer and ignores the second.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.util.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final boolean selected;
    public final boolean enabled;
    public final int changed;

    public ModifierLambda(final Modifier modifier, final String label, final boolean selected, final boolean enabled, final int changed) {
        this.modifier = modifier;
        this.label = label;
        this.selected = selected;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // changed | 0x1 keeps the captured flag bits and sets the lowest bit. updateChangedFlags
        // then adjusts them before presetLabel is re-entered.
        ComposeUtils.presetLabel(this.modifier, this.label, this.selected, this.enabled, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
