/*
 * Restart lambda that repeats one of two composable calls with stored arguments when Compose
 * invokes it with a Composer and a flags integer. The constructor chosen fixes kind: the one
 * taking two Function0 actions leads to IndexedControls.IndexedItem, and the one taking a
 * RenderTarget leads to IconsStore.RenderIcon.
 */
package app.projects2;

import kotlin.Unit;


import androidx.compose.runtime.Composer;

import app.widgets.IndexedControls;

import icons.IconsStore;

import render.RenderTarget;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IndexedDelegate implements Function2 {
    public final int kind;
    public final int index;
    public final Function0 action;
    /**
     * Second Function0 for kind 0 and RenderTarget for kind 1; each constructor stores the type
     * that its branch of invoke casts to.
     */
    public final Object target;
    public final int count;

    public IndexedDelegate(int index, Function0 action, Function0 secondAction, int count) {
        this.kind = 0;
        this.index = index;
        this.action = action;
        this.target = secondAction;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object flagsObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) flagsObject).intValue();
                // The stored changed flags get their lowest bit set and pass through
                // updateChangedFlags before the call, the same step as in the other branch.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                IndexedControls.IndexedItem(this.index, this.action, (Function0) this.target, composer, changed);
                return Unit.INSTANCE;
            }
            // Reached for kind 1, which only the RenderTarget constructor sets.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                IconsStore.RenderIcon((RenderTarget) this.target, this.index, this.action, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 1 so that invoke draws the icon with target cast to RenderTarget.
     */
    public IndexedDelegate(RenderTarget renderTarget, int index, Function0 action, int count) {
        this.kind = 1;
        this.target = renderTarget;
        this.index = index;
        this.action = action;
        this.count = count;
    }
}
