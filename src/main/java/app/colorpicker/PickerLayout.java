/*
 * Captures every argument of one colorPickerLayout call, so the same call can be replayed later
 * with a new Composer, as a Compose restart lambda does. invoke reads the stored fields and
 * forwards them unchanged and in the same order to BlendModes.colorPickerLayout. It uses the
 * second argument only for its cast.
 */
package app.colorpicker;

import kotlin.Unit;

import app.masks.ui.SetupLambda;
import app.support2.BlendModes;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import graphics.ColorStyle;
import androidx.compose.ui.graphics.Color;
import graphics.PaintWrapper;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PickerLayout implements Function2 {
    public final Modifier modifier;
    public final ColorPickerState state;
    public final float radius;
    public final float strokeWidth;
    public final long color;
    public final ColorStyle brush;
    public final float alpha;
    public final long shadowColor;
    public final float elevation;
    public final PaintWrapper paint;
    public final Color shadow;
    public final Function2 content;
    public final SetupLambda onDismiss;
    public final SetupLambda onConfirm;
    /**
     * Changed mask of the captured call; invoke sets its lowest bit before passing it through
     * updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Defaults mask of the captured call, passed through updateChangedFlags with no other change.
     */
    public final int defaultFlags;

    public PickerLayout(Modifier mod, ColorPickerState state, float radius, float borderWidth,
                 long color, ColorStyle style, float alpha, long shadowColor, float elevation,
                 PaintWrapper paint, Color shadow, Function2 content,
                 SetupLambda onDismiss, SetupLambda onConfirm,
                 int changedFlags, int defaultFlags) {
        DefaultPickerLambda unused = DefaultPickerLambda.instance;
        this.modifier = mod;
        this.state = state;
        this.radius = radius;
        this.strokeWidth = borderWidth;
        this.color = color;
        this.brush = style;
        this.alpha = alpha;
        this.shadowColor = shadowColor;
        this.elevation = elevation;
        this.paint = paint;
        this.shadow = shadow;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to Integer and the getClass call on the next line throw for a null or
        // non-Integer second argument; its value is not otherwise read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        ColorPickerState state = this.state;
        SetupLambda dismiss = this.onDismiss;
        DefaultPickerLambda unusedValue = DefaultPickerLambda.instance;
        SetupLambda confirm = this.onConfirm;
        Function2 biFunction = this.content;

        // Setting bit 0 leaves the other bits alone: a mask of 0x6 becomes 0x7, while 0x7 stays
        // 0x7.
        int i = this.changedFlags | 0x1;
        int defaultsFlag = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);

        Function2 composerLambda = biFunction;
        // Argument order must match the callee's parameter list, with the composer and the two
        // masks last.
        BlendModes.colorPickerLayout(
            this.modifier, state, this.radius, this.strokeWidth, this.color,
            this.brush, this.alpha, this.shadowColor, this.elevation,
            this.paint, this.shadow, composerLambda, dismiss, confirm, composer,
            RecomposeScopeImplKt.updateChangedFlags(i), defaultsFlag
        );

        return Unit.INSTANCE;
    }
}
