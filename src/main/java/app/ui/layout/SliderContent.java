/*
 * A two-argument composable body that calls layout ComposeUtils.sliderWithIcons again. It passes
 * every argument captured at construction: the enabled flag, value-change callback, modifier,
 * start and end icons, three float sizes, two strings and readOnly. Last it passes the composer
 * and three flag words.
 */
package app.ui.layout;

import app.editor2.IconComponent;
import app.layout.ComposeUtils;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SliderContent implements Function2 {
    public final boolean enabled;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final IconComponent start;
    public final IconComponent end;
    public final float thumbSize;
    public final float trackSize;
    public final float height;
    public final String label;
    public final String description;
    public final boolean readOnly;
    /**
     * The three flag words come from the original call. invoke sends the first two through
     * updateChangedFlags and passes defaultFlags unchanged.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public SliderContent(boolean z, Function1 function1, Modifier modifier, IconComponent iconComponent, IconComponent iconComponent2, float f, float f2, float f3, String str, String str2, boolean z2, int i, int i2, int i3) {
        this.enabled = z;
        this.onValueChange = function1;
        this.modifier = modifier;
        this.start = iconComponent;
        this.end = iconComponent2;
        this.thumbSize = f;
        this.trackSize = f2;
        this.height = f3;
        this.label = str;
        this.description = str2;
        this.readOnly = z2;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.changedFlags;
        // Only the first word gets bit 0 set. For example, 16 becomes 17 before
        // updateChangedFlags. The second word goes through updateChangedFlags with no bit added.
        int changed = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        IconComponent iconComponent = this.start;
        boolean z = this.readOnly;
        int i2 = this.defaultFlags;
        // The argument order matches the constructor's, with the composer placed after readOnly
        // and the flag words last.
        ComposeUtils.sliderWithIcons(this.enabled, this.onValueChange, this.modifier, iconComponent, this.end, this.thumbSize, this.trackSize, this.height, this.label, this.description, z, composer, changed, changed2, i2);
        return Unit.INSTANCE;
    }
}
