/*
 * A two-argument composable body that calls UiUtils.SelectableChip again with the captured
 * modifier, checked state, change callback and duration, followed by the composer and change
 * flags.
 */
package app.ui.layout;

import androidx.compose.ui.Modifier;

import app.support2.UiUtils;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleContent implements Function2 {
    public final Modifier modifier;
    public final boolean checked;
    public final Function0 onCheckedChange;
    public final long duration;
    public final int flags;

    public ToggleContent(Modifier modifier, boolean z, Function0 function0, long j, int i) {
        this.modifier = modifier;
        this.checked = z;
        this.onCheckedChange = function0;
        this.duration = j;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is only cast and dereferenced. Its value does not reach
        // SelectableChip.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORs 1 into the saved flags before updateChangedFlags. For example, 0 becomes 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function0 function0 = this.onCheckedChange;
        long j = this.duration;
        // The composer goes in after the duration and before the flags.
        UiUtils.SelectableChip(this.modifier, this.checked, function0, j, composer, changed);
        return Unit.INSTANCE;
    }
}
