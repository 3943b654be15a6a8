/*
 * Replayable call to the ComponentsKt.LabelStyle composable. The constructor captures every
 * argument of one call together with its two changed-flag words. invoke, given a Composer and an
 * Integer, repeats the call with exactly those values and returns Unit. This matches the Function2
 * restart shape Compose uses to recompose a single composable without its caller. invoke never
 * modifies the captured fields, so the same instance can be invoked many times with the same
 * inputs.
 */
package app.canvas;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import geometry.Rect2;
import shapes.Shape;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.projects.ui.ComponentsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabelStyleLambda implements Function2{

    public final Modifier modifier;

    public final boolean enabled;

    public final Rect2 colors;

    public final Shape shape;

    public final boolean checked;

    public final long containerColor;

    public final long contentColor;

    public final long borderColor;

    public final float elevation;

    public final boolean bordered;

    public final float borderWidth;

    public final Function1 content;

    /**
     * Two packed changed-state words taken from the original call; invoke reworks them before
     * passing them back to LabelStyle.
     */
    public final int changedFlags;

    public final int changedFlags2;

    public LabelStyleLambda(Modifier modifier, boolean enabled, Rect2 colors, Shape shape, boolean checked, long containerColor, long contentColor, long borderColor, float elevation, boolean bordered, float borderWidth, Function1 content, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.checked = checked;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.elevation = elevation;
        this.bordered = bordered;
        this.borderWidth = borderWidth;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }


    @Override
    public Object invoke(Object o, Object o2) {
        // The second argument must be an Integer or the cast throws; its value is otherwise
        // ignored.
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();

        // The fields are copied into locals in the exact parameter order LabelStyle expects, so
        // adding or reordering a parameter means changing the constructor, these copies and the
        // call below together.
        Modifier m = this.modifier;
        boolean e = this.enabled;
        Rect2 r = this.colors;
        Shape s = this.shape;
        boolean chckd = this.checked;
        long cc = this.containerColor;
        long cntntC = this.contentColor;
        long bdrC = this.borderColor;
        float ev = this.elevation;
        boolean bordered = this.bordered;
        float bdrW = this.borderWidth;
        Function1 content = this.content;

        // Bit 0 is set on the first word only, marking the replayed call as forced; the second
        // word goes through updateChangedFlags without that bit.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);

        ComponentsKt.LabelStyle(m, e, r, s, chckd, cc, cntntC, bdrC, ev, bordered, bdrW, content, composer, changedFlags, changedFlags2);


        return Unit.INSTANCE;
    }

}
