/*
 * Restart block for nine composables that each take four object arguments. Kinds 0 to 7 come from
 * the generic constructor, while the two typed constructors fix kind 8 and kind 1 and place their
 * arguments in the slots those branches read. invoke casts the four slots to the chosen
 * composable's parameter types, forces the stored change mask and replays the call. Slot order
 * does not always match parameter order, so a branch and the constructor that feeds it must change
 * together.
 */
package app.ui.compose;

import androidx.compose.ui.Modifier;

import alignment.Alignment;
import app.image.BitmapLoader;
import kotlin.jvm.functions.Function2;
import canvas.EditorViewModel;
import app.ui.common.FillDefaults;
import app.ui.common.UiHelpers;
import app.components.ShortcutsComponent;
import kotlin.Unit;
import crop.CropInfo2;
import destinations.Destination;
import editing.EditorScreen;
import export.ExportOptions;
import fills.FillItem;
import app.fonts2.FontsViewModel;
import graphics.ColorStyle;
import app.home.HomeScreenState;
import app.layer.TextLayer2;
import app.support2.BlendModes;
import app.support2.Logger;
import app.projects.ui.ComponentsKt;
import records.LogRecordData;
import androidx.compose.runtime.Composer;
import shortcuts.ShortcutsPanel;
import state.AppState;
import app.input.StrokeDefaults;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MultiModeComposableLambda implements Function2 {
    /**
     * Change mask of the captured call. No mode here carries a default mask.
     */
    public final int changed;
    /**
     * Values 0 to 7 name branches. Kind 8 and any other value fall through to the BlendModePicker
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the arguments in first through fourth in order, followed by changed and then kind. If
     * kind and the object types disagree, the mismatch surfaces only as ClassCastException in
     * invoke.
     */
    public MultiModeComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 0 passes two Modifiers, a header state and a Function0.
                ComponentsKt.ProjectTitle((Modifier) this.first, (Modifier) this.second, (HeaderState) this.third, (Function0) this.fourth, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Reads fourth before second and third. Because the ExportOptions constructor
                // stores its first callback in fourth, ExportDialog receives the callbacks in the
                // constructor's own order.
                Alignment.ExportDialog((ExportOptions) this.first, (Function0) this.fourth, (Function0) this.second, (Function0) this.third, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StrokeDefaults.StrokeEditor((Modifier) this.first, (ColorStyle) this.second, (CropInfo2) this.third, (Function1) this.fourth, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 3 starts with a List and a String rather than a Modifier.
                UiHelpers.CategoryList((List) this.first, (String) this.second, (Function1) this.third, (Function0) this.fourth, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FillDefaults.FillOptions((Modifier) this.first, (FillItem) this.second, (List) this.third, (Function1) this.fourth, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kinds 5 and 6 carry no Modifier at all, only data objects, a list or callback,
                // and state.
                ShortcutsPanel.show((ShortcutsComponent) this.first, (List) this.second, (Function1) this.third, (HomeScreenState) this.fourth, composer6, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditorScreen.EditorContent((Destination) this.first, (EditorViewModel) this.second, (FontsViewModel) this.third, (AppState) this.fourth, composer7, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Logger.LogPanel((Modifier) this.first, (LogRecordData) this.second, (String) this.third, (Function0) this.fourth, composer8, iUpdateChangedFlags8);
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The loader sits in second and the Modifier in first, but BlendModePicker takes
                // the loader first, so the slots are swapped back here.
                BlendModes.BlendModePicker((BitmapLoader) this.second, (Modifier) this.first, (Function1) this.third, (TextLayer2) this.fourth, composer9, iUpdateChangedFlags9);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 8 and stores the loader in second and the modifier in first, as the default
     * branch reads them.
     */
    public MultiModeComposableLambda(BitmapLoader bitmapLoader, Modifier modifier, Function1 function1, TextLayer2 textLayer2, int i) {
        this.kind = 8;
        this.second = bitmapLoader;
        this.first = modifier;
        this.third = function1;
        this.fourth = textLayer2;
        this.changed = i;
    }

    /**
     * Fixes kind 1 and stores the first callback in fourth and the other two in second and third.
     * The kind 1 branch reads them back as fourth, second, third.
     */
    public MultiModeComposableLambda(ExportOptions exportOptions, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.kind = 1;
        this.first = exportOptions;
        this.fourth = function0;
        this.second = function02;
        this.third = function03;
        this.changed = i;
    }
}
