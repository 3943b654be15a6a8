/*
 * Restart lambda shared by two composables. The constructor that was used fixes variant at 0 or 1.
 * invoke then calls either ComposeUtils.canvasSizeSlider with a Modifier and a List, or
 * UiUtils.ShareStatePanel with a ResultState and an ImageBitmap. Because the two differing
 * arguments are stored as Object and cast back in invoke, the variant and the stored runtime types
 * must always match, which the two constructors ensure. Both branches take the Composer from
 * invoke's first argument and pass changed | 0x1 through updateChangedFlags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.util.ComposeUtils;
import app.support2.ResultState;
import app.support2.UiUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.ImageBitmap;

public final class DualLambda implements Function2 {
    // 0 renders the canvas size slider, any other value the share state panel
    public final int variant;
    /**
     * Holds a Modifier when variant is 0 and a ResultState when variant is 1. It is cast back
     * accordingly in invoke.
     */
    public final Object firstArg;
    /**
     * Holds a List when variant is 0 and an ImageBitmap when variant is 1.
     */
    public final Object secondArg;
    public final Function1 onEvent;
    public final long value;
    public final boolean enabled;
    public final int changed;

    public DualLambda(final Modifier firstArg, final List secondArg, final Function1 onEvent, final long value, final boolean enabled, final int changed) {
        this.variant = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.onEvent = onEvent;
        this.value = value;
        this.enabled = enabled;
        this.changed = changed;
    }

    public DualLambda(final ResultState firstArg, final ImageBitmap secondArg, final Function1 onEvent, final long value, final boolean enabled, final int changed) {
        this.variant = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.onEvent = onEvent;
        this.value = value;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0:
                ComposeUtils.canvasSizeSlider((Modifier)this.firstArg, (List)this.secondArg, this.onEvent, this.value, this.enabled, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            // Any non-zero variant reaches this branch, but the constructors only ever set 1.
            default:
                UiUtils.ShareStatePanel((ResultState)this.firstArg, (ImageBitmap)this.secondArg, this.onEvent, this.value, this.enabled, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
        }
    }
}
