/*
 * Restart lambda for project-list composables: it holds the arguments of one composable call and,
 * when Compose invokes it with a Composer, repeats that call with the same arguments. Modes 0 and
 * 1 redraw a single ProjectCard from first and second, and any other mode redraws an ItemList. The
 * types stored in first and second must therefore fit the mode chosen at construction.
 */
package app.projects2;

import kotlin.Unit;


import androidx.compose.runtime.Composer;

import app.projects4.ProjectEntity;

import app.projects.ui.ComponentsKt;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListSetLambda implements Function2 {
    public final int mode;
    /**
     * Holds a ProjectEntity for modes 0 and 1 and a List for other modes; the cast in invoke
     * throws if this does not match the mode, and second likewise must be a Function1 or a Set.
     */
    public final Object first;
    public final Function1 callback;
    public final Object second;
    public final boolean flagA;
    public final boolean flagB;
    /**
     * Changed flags of the original call, which get their lowest bit set and pass through
     * updateChangedFlags before going back to the composable.
     */
    public final int count;

    public ListSetLambda(Object first, Function1 callback, Object second, boolean flagA, boolean flagB, int count, int mode) {
        this.mode = mode;
        this.first = first;
        this.callback = callback;
        this.second = second;
        this.flagA = flagA;
        this.flagB = flagB;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // mode selects which composable the captured arguments are forwarded to
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                ComponentsKt.ProjectCard((ProjectEntity) this.first, this.callback, (Function1) this.second, this.flagA, this.flagB, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                ComponentsKt.ProjectCard((ProjectEntity) this.first, this.callback, (Function1) this.second, this.flagA, this.flagB, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                ComponentsKt.ItemList((List) this.first, this.callback, (Set) this.second, this.flagA, this.flagB, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
