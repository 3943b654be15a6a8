package app.ui.layout;

import app.ui.util.ComposeUtils;

import compose.Composer;
import compose.ComposerHelper;

import core.Unit;

import functions.BiFunction;

import kotlin.jvm.functions.Function1;

/**
 * Composable content for a confirmation panel that is shown for a given duration.
 */
public final class TimedContent implements BiFunction {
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
        // Setting the low bit forces recomposition of the panel.
        int changed = ComposerHelper.updateChangedFlags(this.flags | 1);
        ComposeUtils.ConfirmationPanel(this.duration, this.onFinished, composer, changed);
        return Unit.INSTANCE;
    }
}
