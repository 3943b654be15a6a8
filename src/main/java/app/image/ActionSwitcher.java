/*
 * Restart lambda that Compose calls with a composer and a change mask so it can re-run one of
 * three composables with the stored action. The kind field picks the target: 0 goes to b_2.b, 1 to
 * ComponentsKt.render, and any other value to UiHelpers.BackTopAppBar.
 */
package app.image;

import android.support.v4.media.session.b_2;

import app.projects.ui.ComponentsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.ui.common.UiHelpers;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionSwitcher implements Function2 {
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
        // Every branch sets bit 0 of the stored flags before updateChangedFlags, which is the bit
        // Compose uses to force the restarted call to run. The incoming Integer is only touched so
        // that a null one throws at once.
        switch (kind) {
            case 0:
                num.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                b_2.b(this.action, composer, changed);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComponentsKt.render(this.action, composer, changed2);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UiHelpers.BackTopAppBar(this.action, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}
