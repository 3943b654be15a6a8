/*
 * Holds the arguments of one DispatchUtils.colorPickerPanel call and replays that call with the
 * Composer passed to invoke, in the style of a Compose restart lambda. Unlike PickerLayout it has
 * no content or dialog callbacks, so the composer comes right after the shadow argument.
 */
package app.colorpicker;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import app.util3.DispatchUtils;

import androidx.compose.runtime.Composer;

import graphics.ColorStyle;
import androidx.compose.ui.graphics.Color;
import graphics.PaintWrapper;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PickerPanel implements Function2 {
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
    /**
     * Changed mask; invoke sets its lowest bit before updateChangedFlags, so 0x4 becomes 0x5.
     */
    public final int changedFlags;
    /**
     * Defaults mask, only passed through updateChangedFlags.
     */
    public final int defaultFlags;

    public PickerPanel(Modifier mod, ColorPickerState state, float radius, float borderWidth,
                long color, ColorStyle style, float alpha, long shadowColor,
                float elevation, PaintWrapper paint, Color shadow,
                int changedFlags, int defaultFlags) {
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
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null or non-Integer second argument fails on the next line; its value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        ColorPickerState state = this.state;
        int i = this.changedFlags | 0x1;
        int defaultsFlag = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);

        // paint and shadow are forwarded as they were captured; invoke changes no field.
        PaintWrapper selectedPaint = this.paint;
        Color selectedColor = this.shadow;

        // Both masks come last, in the same order the constructor received them.
        DispatchUtils.colorPickerPanel(
            this.modifier, state, this.radius, this.strokeWidth, this.color,
            this.brush, this.alpha, this.shadowColor, this.elevation,
            selectedPaint, selectedColor, composer,
            RecomposeScopeImplKt.updateChangedFlags(i), defaultsFlag
        );

        return Unit.INSTANCE;
    }
}
