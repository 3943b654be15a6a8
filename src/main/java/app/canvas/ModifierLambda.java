/*
 * Replayable composable call that stores a Modifier, a ColorStyle, two ints and one changed-flag
 * word. On invoke it passes them, with the Composer, to android.support.v4.media.session.b_2.c and
 * then returns Unit.
 */
package app.canvas;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import graphics.ColorStyle;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModifierLambda implements Function2{

    public final Modifier modifier;

    public final ColorStyle style;

    public final int width;

    public final int height;

    public final int changedFlags;

    public ModifierLambda(Modifier modifier, ColorStyle style, int width, int height, int changedFlags) {
        this.modifier = modifier;
        this.style = style;
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }


    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        Modifier m = this.modifier;
        ColorStyle s = this.style;
        int w = this.width;
        int h = this.height;

        // Bit 0 is set before updateChangedFlags so the repeated call is marked as forced.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        android.support.v4.media.session.b_2.c(m, s, w, h, composer, changedFlags);


        return Unit.INSTANCE;
    }

}
