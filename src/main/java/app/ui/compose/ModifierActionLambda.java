/*
 * Restart block for three button composables that share the shape (Modifier, Function0, changed,
 * defaults). Kind 0 replays ComponentsKt.ProjectButton, kind 1 Logger.LogButton, and any other
 * kind ComposeUtils.TransparentPatternButton. invoke passes the stored modifier and action with
 * the change mask forced and the default mask unchanged.
 */
package app.ui.compose;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.support2.Logger;
import patterns.ComposeUtils;
import app.projects.ui.ComponentsKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModifierActionLambda implements Function2 {
    public final int changed;
    public final int defaults;
    public final int kind;
    public final Modifier modifier;
    public final Function0 action;

    /**
     * Constructor order is (modifier, action, changed, defaults, kind), so the last int chooses
     * the button. For example, (m, a, 0, 1, 2) yields the transparent pattern button with changed
     * 0 and defaults 1.
     */
    public ModifierActionLambda(Modifier modifier, Function0 function0, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.action = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The default mask goes through unchanged, so a parameter defaulted in the
                // original call stays defaulted on replay.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComponentsKt.ProjectButton(this.modifier, this.action, composer, iUpdateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Logger.LogButton(this.modifier, this.action, composer2, iUpdateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
            // Reached for kind 2 and for any value other than 0 or 1.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeUtils.TransparentPatternButton(this.modifier, this.action, composer3, iUpdateChangedFlags3, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
