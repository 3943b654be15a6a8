/*
 * Captures every argument of UiUtils.PresetPicker so that invoke can replay the call with a fresh
 * Composer.
 */
package app.lazylist;

import kotlin.Unit;

import app.editor2.CropPreset;

import app.support2.UiUtils;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenLambda implements Function2 {

    public final Modifier modifier;

    public final Function1 onSelect;
    public final Function0 onClick;

    public final float spacing;

    public final List items;

    public final CropPreset state;

    public final int flags;

    public ScreenLambda(Modifier modifier, Function1 onSelect, Function0 onClick, float spacing, List items, CropPreset state, int flags) {
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.spacing = spacing;
        this.items = items;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is the Composer and p2 is unused. Bit 0 is ORed into flags before updateChangedFlags,
        // so stored flags of 6 go in as 7.
        UiUtils.PresetPicker(modifier, onSelect, onClick, spacing, items, state, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
