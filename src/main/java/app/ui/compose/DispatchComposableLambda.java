/*
 * Generic two-argument restart block: the kind chosen at construction picks one of twelve
 * composables. The two stored objects are cast to that composable's parameter types and passed
 * with the stored change mask, forced. Compose invokes it with a Composer and an Integer whose
 * value is not read. A kind whose objects do not match the casts fails with ClassCastException
 * only when invoke runs, not at construction.
 */
package app.ui.compose;

import androidx.compose.ui.Modifier;

import alignment.Alignment;
import kotlin.jvm.functions.Function2;
import app.ui.common.UiHelpers;
import kotlin.Unit;
import app.ui.destinations.EventChannel;
import editing.DispatchUtils;
import home.HomeState;
import homeview.HomeContent;
import app.layer.Layer2;
import model.StrokeModel;
import model.StrokeState;
import app.support2.BlendModes;
import app.support2.SharedHelpers;
import patterns.ComposeUtils;
import settings.SettingsViewModel;
import androidx.compose.runtime.Composer;
import app.settings.SettingItem;
import app.settings.SettingsGroup;
import app.input.StrokeDefaults;
import app.template.Template;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DispatchComposableLambda implements Function2 {
    /**
     * Change mask of the captured call. invoke sets bit 0 on it so the replayed composable runs
     * rather than skips.
     */
    public final int changed;
    /**
     * Values 0 to 10 select a named branch. Any other value, including 11, goes to the StrokePanel
     * branch.
     */
    public final int kind;
    /**
     * First argument of the chosen composable, except for kind 9, where it holds the Function1
     * callback and the Float comes second.
     */
    public final Object first;
    public final Object second;

    /**
     * Parameter order is (changed, kind, first, second), unlike the field order, so swapping the
     * two leading ints would select the wrong branch.
     */
    public DispatchComposableLambda(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Kind 0 expects a Modifier first and the title String second.
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // For example, a stored mask of 0 becomes 1: only the force bit, so the replay
                // runs even though no parameter is marked as changed.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UiHelpers.SectionTitle((Modifier) this.first, (String) this.second, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            // Kinds 1, 3, 4, 8, 10 and the default pair a data object in first with a Function1
            // callback in second.
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StrokeDefaults.TemplateItem((Template) this.first, (Function1) this.second, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            // Kinds 2 and 6 carry a Function0 in second: with a settings view model for kind 2 and
            // a Modifier for kind 6.
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UiHelpers.SettingsScreen((SettingsViewModel) this.first, (Function0) this.second, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UiHelpers.SettingsSection((SettingsGroup) this.first, (Function1) this.second, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UiHelpers.SettingItem((SettingItem) this.first, (Function1) this.second, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 5 forwards the home state and an event channel object, with no callback.
                HomeContent.HomeScreen((HomeState) this.first, (EventChannel) this.second, composer6, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SharedHelpers.CloseButton((Modifier) this.first, (Function0) this.second, composer7, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 7 pairs a layer with a Density rather than a callback.
                BlendModes.LayerBlendPanel((Layer2) this.first, (Density) this.second, composer8, iUpdateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeUtils.FillStatusSelector((StrokeState) this.first, (Function1) this.second, composer9, iUpdateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 9 reverses the usual order: callback first, current value second. The value
                // is passed as a boxed Float without unboxing.
                DispatchUtils.FloatPicker((Function1) this.first, (Float) this.second, composer10, iUpdateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BlendModes.AlignmentPicker((Alignment) this.first, (Function1) this.second, composer11, iUpdateChangedFlags11);
                return Unit.INSTANCE;
            // Fallback for every kind outside 0 to 10.
            default:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DispatchUtils.StrokePanel((StrokeModel) this.first, (Function1) this.second, composer12, iUpdateChangedFlags12);
                return Unit.INSTANCE;
        }
    }
}
