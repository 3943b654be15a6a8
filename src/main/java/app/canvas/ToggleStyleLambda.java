/*
 * Replayable call to the ComponentsKt.ToggleStyle composable. It captures fourteen argument values
 * (including a Path2 text style, Paint2 text colors and a content function) plus two changed-flag
 * words. invoke takes a Composer and an Integer, then repeats the call with the stored values and
 * returns Unit. Unlike LabelStyleLambda it carries no Shape but adds the two text arguments. The
 * fields are final and invoke only reads them, so repeated invocations pass identical inputs.
 */
package app.canvas;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import geometry.Rect2;
import graphics.Path2;
import graphics.Paint2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.projects.ui.ComponentsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleStyleLambda implements Function2{

    public final Modifier modifier;

    public final boolean enabled;

    public final Rect2 colors;

    public final boolean checked;

    public final long containerColor;

    public final long contentColor;

    public final long borderColor;

    public final float elevation;

    public final boolean bordered;

    public final float borderWidth;

    public final Path2 textStyle;

    public final Paint2 textColors;

    public final Function1 content;

    /**
     * Packed changed-state words from the original call; they are not passed through as stored,
     * since invoke reworks them first.
     */
    public final int changedFlags;

    public final int changedFlags2;

    public ToggleStyleLambda(Modifier modifier, boolean enabled, Rect2 colors, boolean checked, long containerColor, long contentColor, long borderColor, float elevation, boolean bordered, float borderWidth, Path2 textStyle, Paint2 textColors, Function1 content, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.checked = checked;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.elevation = elevation;
        this.bordered = bordered;
        this.borderWidth = borderWidth;
        this.textStyle = textStyle;
        this.textColors = textColors;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }


    @Override
    public Object invoke(Object o, Object o2) {
        // Casting the first argument to Composer and unboxing the second means a wrong argument
        // type fails fast with an exception.
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // The locals follow ToggleStyle's parameter order exactly; a new or reordered parameter
        // has to be threaded through the constructor, the fields, these locals and the call.
        Modifier m = this.modifier;
        boolean enabled = this.enabled;
        Rect2 r = this.colors;
        boolean checked = this.checked;
        long cc = this.containerColor;
        long contentColor = this.contentColor;
        long borderColor = this.borderColor;
        float elevation = this.elevation;
        boolean bordered = this.bordered;
        float bwd = this.borderWidth;
        Path2 textStyle = this.textStyle;
        Paint2 textColors = this.textColors;
        Function1 content = this.content;

        // Only the first word gets bit 0 set, flagging a forced recompose; the second is passed
        // through updateChangedFlags as stored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);

        ComponentsKt.ToggleStyle(m, enabled, r, checked, cc, contentColor, borderColor, elevation, bordered, bwd, textStyle, textColors, content, composer, changedFlags, changedFlags2);


        return Unit.INSTANCE;
    }

}
