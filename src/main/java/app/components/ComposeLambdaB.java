/*
 * Restartable-composition callback that calls one of four composables again with captured
 * arguments, chosen by kind. Kind 0 calls ComposeUtils.InputRow, 1 calls
 * IconsStore.TwoButtonDialog, 2 calls Logger.FontPicker, and any other kind calls Logger.FontList.
 * The untyped fields are cast differently for each kind, so what primaryArg, secondaryArg and the
 * two callbacks hold depends on which constructor and kind built the instance. Each branch sets
 * bit 1 of the stored changed flags, normalizes them with updateChangedFlags and passes the
 * Composer from the first argument.
 */
package app.components;

import kotlin.Unit;

import platform.FieldConfig;

import app.support2.Logger;

import androidx.compose.ui.Modifier;

import font.model.FontModel;

import androidx.compose.runtime.Composer;

import app.fonts2.FontsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaB implements Function2 {
    public final int changedFlags;
    public final int kind;
    public final Object callbackA;
    public final Object callbackB;
    public final Object primaryArg;
    public final Object secondaryArg;
    public final String title;
    public final String subtitle;

    public ComposeLambdaB(Object primaryArg, Object secondaryArg, String title, String subtitle, Object callbackA, Object callbackB, int changedFlags, int kind) {
        this.kind = kind;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.title = title;
        this.subtitle = subtitle;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.changedFlags = changedFlags;
    }

    @Override // callbacks.BiFunction
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                ((Integer) p1).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                widgets.ComposeUtils.InputRow((Modifier) this.primaryArg, (FieldConfig) this.secondaryArg, this.title, this.subtitle, (Function1) this.callbackA, (Function1) this.callbackB, (Composer) p0, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) p1).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // In kind 1 the two callback fields hold Strings, not functions, while primaryArg
                // and secondaryArg hold the two no-argument actions.
                icons.IconsStore.TwoButtonDialog((Function0) this.primaryArg, (Function0) this.secondaryArg, this.title, this.subtitle, (String) this.callbackA, (String) this.callbackB, (Composer) p0, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) p1).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Kinds 2 and 3 pass title and subtitle before the FontModel, unlike kinds 0 and
                // 1, where they follow the two leading arguments.
                Logger.FontPicker((FontsViewModel) this.primaryArg, this.title, this.subtitle, (FontModel) this.secondaryArg, (Function1) this.callbackA, (Function0) this.callbackB, (Composer) p0, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) p1).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Logger.FontList((List) this.primaryArg, this.title, this.subtitle, (FontModel) this.secondaryArg, (Function1) this.callbackA, (Function0) this.callbackB, (Composer) p0, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Font-specific constructor for kinds 2 and 3. The FontModel is stored in secondaryArg, and
     * the callbacks are typed as a one-argument and a no-argument function, matching the casts in
     * those branches.
     */
    public ComposeLambdaB(Object primaryArg, String title, String subtitle, FontModel fontModel, Function1 function1, Function0 function0, int changedFlags, int kind) {
        this.kind = kind;
        this.primaryArg = primaryArg;
        this.title = title;
        this.subtitle = subtitle;
        this.secondaryArg = fontModel;
        this.callbackA = function1;
        this.callbackB = function0;
        this.changedFlags = changedFlags;
    }
}
