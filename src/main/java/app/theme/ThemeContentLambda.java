package app.theme;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart block that re-runs ThemeContent with the arguments captured at the first call.
 */
public final class ThemeContentLambda implements Function2 {
    public final int changed;
    public final ComposableLambda content;
    public final boolean dark;
    public final boolean dynamic;

    public ThemeContentLambda(boolean dark, boolean dynamic, ComposableLambda content, int changed) {
        this.dark = dark;
        this.dynamic = dynamic;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 1 is OR-ed in to mark the call as forced before the flags are converted for the
        // restart.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ColorSchemes.ThemeContent(this.dark, this.dynamic, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
