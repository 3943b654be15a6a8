/*
 * Captures one call to StrokeDefaults.drawCropOverlay, including its four callbacks onStart,
 * onChange, onComplete and onCrop, so Compose can replay it with a new Composer. invoke recomputes
 * the change flags from the stored words and forwards every captured value unchanged.
 */
package app.crop.ui;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import app.crop2.CropHandles;
import app.crop2.CropProperties;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

import app.input.StrokeDefaults;

import kotlin.jvm.functions.Function0;

import graphics.ColorStyle;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CropOverlayContent implements Function2 {
    public final Function1 onChange;
    public final Function0 onStart;
    public final int $changed;
    public final int $changed1;
    public final Modifier modifier;
    public final ColorStyle colorStyle;
    public final CropHandles handles;
    public final CropProperties properties;
    public final int minSize;
    /**
     * toggleImmAction and cropLocation are passed through to drawCropOverlay untouched; nothing
     * here reads them.
     */
    public final boolean toggleImmAction;
    public final long cropLocation;
    public final Function1 onComplete;
    public final Function1 onCrop;

    public CropOverlayContent(Modifier modifier, ColorStyle colorStyle, CropHandles handles, CropProperties properties, int minSize, boolean toggleImmAction, long cropLocation, Function0 onStart, Function1 onChange, Function1 onComplete, Function1 onCrop, int $changed, int $changed1) {
        this.modifier = modifier;
        this.colorStyle = colorStyle;
        this.handles = handles;
        this.properties = properties;
        this.minSize = minSize;
        this.toggleImmAction = toggleImmAction;
        this.cropLocation = cropLocation;
        this.onStart = onStart;
        this.onChange = onChange;
        this.onComplete = onComplete;
        this.onCrop = onCrop;
        this.$changed = $changed;
        this.$changed1 = $changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The | 1 sets the force bit, so a replay runs the overlay body even if no input changed;
        // $changed1 goes through updateChangedFlags without it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        // The Composer comes after all the captured arguments and is followed by the two flag
        // words, matching drawCropOverlay's parameter order.
        StrokeDefaults.drawCropOverlay(this.modifier, this.colorStyle, this.handles, this.properties, this.minSize, this.toggleImmAction, this.cropLocation, this.onStart, this.onChange, this.onComplete, this.onCrop, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
