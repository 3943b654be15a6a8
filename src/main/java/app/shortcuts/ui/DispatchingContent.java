/*
 * Re-invokes one of five item composables with arguments captured at construction, chosen by kind:
 * 0 for a preset item, 1 for a crop preset item, 2 for a content status switch, 3 for a layer
 * item, and any other value for a font item. The three Object fields are cast to whatever the
 * chosen composable expects, so a kind paired with mismatched fields fails with ClassCastException
 * when invoked. Each branch passes on the composer it receives and the stored change flags, and
 * ignores the second argument's value.
 */
package app.shortcuts.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.compose.util.ComposeUtils;

import app.layer.Layer2;

import app.layerlist.LayerComposables;

import app.screens.ScreenComposables;

import app.support2.CropPresetViews;
import app.support2.Logger;

import app.ui.fill.FillModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchingContent implements Function2 {
    /**
     * Selects the branch in invoke. Only the general constructor lets the caller choose it; the
     * other two fix it at 2 and 3.
     */
    public final int kind;
    public final Object primary;
    public final boolean flag;
    public final Object secondary;
    public final Object tertiary;
    /**
     * Change flags recorded by the composable that built this object. invoke sets bit 0 before
     * passing them on, which Compose treats as a forced recomposition.
     */
    public final int changed;

    /**
     * In this general constructor the last int is kind and the one before it is changed, so
     * argument order differs from field order.
     */
    public DispatchingContent(Object obj, boolean z, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.primary = obj;
        this.flag = z;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenComposables.PresetItem((app.components.PresetComponent) this.primary, this.flag, (app.export.ExportPreset) this.secondary, (Function1) this.tertiary, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function0 = (Function0) this.secondary;
                app.editor2.CropPreset cropPreset = (app.editor2.CropPreset) this.tertiary;
                CropPresetViews.CropPresetItem((Modifier) this.primary, this.flag, function0, cropPreset, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeUtils.contentStatusSwitch((String) this.primary, (FillModel) this.secondary, (Function1) this.tertiary, this.flag, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The callback stored in tertiary is passed before the one in secondary. The
                // kind-3 constructor stores its first Function1 in tertiary, so LayerItem receives
                // the callbacks in constructor order.
                LayerComposables.LayerItem((Layer2) this.primary, this.flag, (Function1) this.tertiary, (Function1) this.secondary, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Logger.FontItem((font.model.FontModel) this.primary, this.flag, (String) this.secondary, (Function1) this.tertiary, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fills the fields read by the kind-2 branch: title as primary, fill model as secondary and
     * callback as tertiary.
     */
    public DispatchingContent(String title, FillModel fillModel, Function1 function1, boolean z, int i) {
        this.kind = 2;
        this.primary = title;
        this.secondary = fillModel;
        this.tertiary = function1;
        this.flag = z;
        this.changed = i;
    }

    public DispatchingContent(Layer2 layer, boolean z, Function1 function1, Function1 function12, int i) {
        this.kind = 3;
        this.primary = layer;
        this.flag = z;
        this.tertiary = function1;
        this.secondary = function12;
        this.changed = i;
    }
}
