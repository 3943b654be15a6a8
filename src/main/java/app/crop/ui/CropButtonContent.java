/*
 * Holds the inputs of one StrokeDefaults.drawCropButton call so Compose can repeat it later.
 * invoke casts its first argument to the Composer, derives fresh change flags from the two stored
 * words and forwards the thirteen captured values in the order drawCropButton takes them. Unlike
 * the box variant it carries no enabled flag and no duration.
 */
package app.crop.ui;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import app.crop2.CropHandles;
import app.crop2.CropShape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

import app.input.StrokeDefaults;

import shapes.Shape;

import geometry.Rect2;

import graphics.ColorStyle;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CropButtonContent implements Function2 {
    public final CropHandles buttonStyle;
    public final Rect2 cropState;
    public final Function1 onChange;
    public final int $changed;
    public final int $changed1;
    public final Modifier modifier;
    public final ColorStyle colorStyle;
    public final float strokeWidth;
    public final float cornerRadius;
    public final int minSize;
    public final int maxSize;
    public final CropShape shape;
    public final Shape button;
    public final float aspectRatio;
    public final long startOffset;

    public CropButtonContent(Modifier modifier, ColorStyle colorStyle, float strokeWidth, float cornerRadius, int minSize, int maxSize, CropShape shape, Shape button, float aspectRatio, CropHandles buttonStyle, long startOffset, Rect2 cropState, Function1 onChange, int $changed, int $changed1) {
        this.modifier = modifier;
        this.colorStyle = colorStyle;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.shape = shape;
        this.button = button;
        this.aspectRatio = aspectRatio;
        this.buttonStyle = buttonStyle;
        this.startOffset = startOffset;
        this.cropState = cropState;
        this.onChange = onChange;
        this.$changed = $changed;
        this.$changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // OR-ing 1 sets the force bit of the first flag word, so a restart always runs
        // drawCropButton again; the second word is only passed through updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        // Argument order must match drawCropButton's parameter list exactly, since neighbours such
        // as strokeWidth and cornerRadius, or minSize and maxSize, share a type and a swap would
        // still compile.
        StrokeDefaults.drawCropButton(this.modifier, this.colorStyle, this.strokeWidth, this.cornerRadius, this.minSize, this.maxSize, this.shape, this.button, this.aspectRatio, this.buttonStyle, this.startOffset, this.cropState, this.onChange, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
