/*
 * Holds the arguments of one StrokeDefaults.drawCropBox call so Compose can run that call again
 * later with the same values. invoke casts its first argument to the Composer and recomputes the
 * two change-flag words. It then forwards all fifteen captured values plus those flags, so the
 * object only carries the inputs of a single draw call.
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

public final class CropBoxContent implements Function2 {
    public final Shape boxStyle;
    public final long startOffset;
    public final Function1 onChange;
    /**
     * $changed and $changed1 hold the Compose change-flag bit sets of the first call; they are not
     * forwarded as they are but pass through updateChangedFlags each time invoke runs.
     */
    public final int $changed;
    public final int $changed1;
    public final Modifier modifier;
    public final boolean enabled;
    public final ColorStyle colorStyle;
    public final float strokeWidth;
    public final float cornerRadius;
    public final int minSize;
    public final int maxSize;
    public final float aspectRatio;
    public final CropShape shape;
    public final CropHandles handles;
    public final Rect2 cropState;
    public final long duration;

    public CropBoxContent(Modifier modifier, boolean enabled, ColorStyle colorStyle, float strokeWidth, float cornerRadius, int minSize, int maxSize, float aspectRatio, CropShape shape, Shape boxStyle, CropHandles handles, Rect2 cropState, long startOffset, long duration, Function1 onChange, int $changed, int $changed1) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.colorStyle = colorStyle;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.aspectRatio = aspectRatio;
        this.shape = shape;
        this.boxStyle = boxStyle;
        this.handles = handles;
        this.cropState = cropState;
        this.startOffset = startOffset;
        this.duration = duration;
        this.onChange = onChange;
        this.$changed = $changed;
        this.$changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting the lowest bit marks the call as forced, so drawCropBox runs its body again on
        // recomposition instead of skipping on unchanged inputs; $changed1 gets no such bit.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        StrokeDefaults.drawCropBox(this.modifier, this.enabled, this.colorStyle, this.strokeWidth, this.cornerRadius, this.minSize, this.maxSize, this.aspectRatio, this.shape, this.boxStyle, this.handles, this.cropState, this.startOffset, this.duration, this.onChange, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
