/*
 * Restart lambda that repeats one of two composable calls with stored arguments when Compose
 * invokes it. The FontModel constructor sets kind 1, which redraws Logger.FontRow with the model,
 * flag and text. The constructor taking two Function0 actions sets kind 0, which redraws
 * ComponentsKt.ActionRow with the flag and both actions.
 */
package app.projects2;

import kotlin.Unit;


import androidx.compose.runtime.Composer;

import font.model.FontModel;

import app.support2.Logger;

import app.projects.ui.ComponentsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MixedArgsLambda implements Function2 {
    public final int kind;
    /**
     * FontModel for kind 1 and first Function0 for kind 0; second likewise holds the String text
     * or the second action.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final int count;

    public MixedArgsLambda(FontModel fontModel, boolean flag, String text, int count) {
        this.kind = 1;
        this.first = fontModel;
        this.flag = flag;
        this.second = text;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // The stored changed flags get their lowest bit set and pass through
                // updateChangedFlags before the call.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                ComponentsKt.ActionRow(this.flag, (Function0) this.first, (Function0) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                Logger.FontRow((FontModel) this.first, this.flag, (String) this.second, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public MixedArgsLambda(boolean flag, Function0 firstAction, Function0 secondAction, int count) {
        this.kind = 0;
        this.flag = flag;
        this.first = firstAction;
        this.second = secondAction;
        this.count = count;
    }
}
