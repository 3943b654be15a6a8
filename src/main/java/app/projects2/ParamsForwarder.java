/*
 * Restart lambda for PresetPanel: it keeps the eight arguments of one call and, when Compose
 * invokes it with a Composer, calls PresetPanel again with the same values in the same order.
 */
package app.projects2;

import kotlin.Unit;


import androidx.compose.runtime.Composer;

import app.projects3.Preset;

import app.export.ExportOptions;

import app.projects.ui.ComponentsKt;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ParamsForwarder implements Function2 {
    public final boolean flag;
    public final Function1 callback;
    public final Set set;
    public final boolean flag2;
    public final Preset preset;
    public final boolean flag3;
    public final ExportOptions model;
    /**
     * Changed flags of the original call; invoke sets their lowest bit and passes them through
     * updateChangedFlags.
     */
    public final int count;

    public ParamsForwarder(boolean flag, Function1 callback, Set set, boolean flag2, Preset preset, boolean flag3, ExportOptions model, int count) {
        this.flag = flag;
        this.callback = callback;
        this.set = set;
        this.flag2 = flag2;
        this.preset = preset;
        this.flag3 = flag3;
        this.model = model;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object flagsObject) {
        Composer composer = (Composer) obj;
        ((Integer) flagsObject).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
        ComponentsKt.PresetPanel(this.flag, this.callback, this.set, this.flag2, this.preset, this.flag3, this.model, composer, changed);
        return Unit.INSTANCE;
    }
}
