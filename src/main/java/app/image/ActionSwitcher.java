package app.image;

import android.support.v4.media.session.b_2;

import app.projects.ui.ComponentsKt;

import stdlib.Unit;

import lambdas.BiFunction;

import runtime.Composer;
import runtime.ComposerHelper;

import app.ui.common.UiHelpers;

import kotlin.jvm.functions.Function0;

/**
 * One composable body used by three screens; kind picks which one is rendered.
 */
public final class ActionSwitcher implements BiFunction {
    public final int kind;
    public final Function0 action;
    public final int flags;

    public ActionSwitcher(int flags, int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (kind) {
            case 0:
                num.getClass();
                // Every branch sets bit 1 so the body recomposes.
                int changed = ComposerHelper.updateChangedFlags(this.flags | 1);
                b_2.b(this.action, composer, changed);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int changed2 = ComposerHelper.updateChangedFlags(this.flags | 1);
                ComponentsKt.render(this.action, composer, changed2);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 renders the back top app bar.
            default:
                num.intValue();
                int changed3 = ComposerHelper.updateChangedFlags(this.flags | 1);
                UiHelpers.BackTopAppBar(this.action, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}
