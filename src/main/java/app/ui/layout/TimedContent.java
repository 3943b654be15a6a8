/*
 * A two-argument composable body that calls ConfirmationPanel again with the captured duration and
 * callback, then the composer and change flags.
 */
package app.ui.layout;

import app.ui.util.ComposeUtils;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TimedContent implements Function2 {
    public final long duration;
    public final Function1 onFinished;
    public final int flags;

    public TimedContent(long j, Function1 function1, int i) {
        this.duration = j;
        this.onFinished = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 before updateChangedFlags. For example, flags 2 are sent as 3.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ComposeUtils.ConfirmationPanel(this.duration, this.onFinished, composer, changed);
        return Unit.INSTANCE;
    }
}
