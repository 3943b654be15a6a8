/*
 * Restart block for two composables, chosen by which constructor built it: the first stores a
 * ProjectHeader call and the second a selectableTabRow call. Compose calls invoke with a Composer
 * when it re-runs the scope, and invoke replays the stored arguments with the change bits marked
 * as forced. The two int fields swap meaning between the modes, so each branch must read the field
 * that holds its change mask.
 */
package app.ui.compose;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import core.FunctionType;
import kotlin.Unit;
import app.projects.ui.ComponentsKt;
import androidx.compose.runtime.Composer;
import tabs.TabRows;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionComposableLambda implements Function2 {
    /**
     * Set to 0 by the header constructor and 1 by the tab-row constructor. Since the field is
     * final, no other value is produced.
     */
    public final int kind;
    public final Modifier modifier;
    public final Object content;
    public final Function action;
    /**
     * Change mask for kind 0, selected tab index for kind 1.
     */
    public final int changedOrIndex;
    /**
     * Default-parameter mask for kind 0, change mask for kind 1.
     */
    public final int defaultsOrChanged;

    public ActionComposableLambda(Modifier modifier, HeaderState headerState, Function0 function0, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = headerState;
        this.action = function0;
        this.changedOrIndex = changed;
        this.defaultsOrChanged = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting bit 0 forces the replayed call to run its body. For example, stored bits
                // 6 become 7 before updateChangedFlags adjusts the remaining bits. The incoming
                // Integer is only cast, and its value is not used.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedOrIndex | 1);
                ComponentsKt.ProjectHeader(this.modifier, (HeaderState) this.content, (Function0) this.action, composer, iUpdateChangedFlags, this.defaultsOrChanged);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // In tab-row mode the change mask lives in defaultsOrChanged, so that field gets
                // the force bit and changedOrIndex travels as the tab index.
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultsOrChanged | 1);
                TabRows.selectableTabRow(this.modifier, (List) this.content, this.changedOrIndex, (Function1) this.action, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public ActionComposableLambda(Modifier modifier, List list, int index, Function1 function1, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = list;
        this.changedOrIndex = index;
        this.action = function1;
        this.defaultsOrChanged = changed;
    }
}
