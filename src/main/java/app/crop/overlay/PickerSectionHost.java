/*
 * Stores the arguments of one MiscUtils.layerListItem call and replays it with the Composer handed
 * to invoke, as a Compose restart lambda does. The second argument is unboxed only so that null or
 * non-Integer input fails; its value is not otherwise read.
 */
package app.crop.overlay;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import app.editor3.EditorState;
import app.editor3.SelectionViewState;
import app.layer.Layer2;
import app.util3.MiscUtils;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PickerSectionHost implements Function2 {
    public final Modifier modifier;
    public final EditorState pickerState;
    public final Function1 onValueChange;
    public final float radius;
    public final Layer2 colors;
    public final SelectionViewState indicator;
    public final Function1 onReset;
    /**
     * Changed mask; invoke sets bit 0 first, so 0x10 becomes 0x11, then passes it through
     * updateChangedFlags.
     */
    public final int changedFlags;

    public PickerSectionHost(Modifier modifier, EditorState editorState,
                      Function1 function1, float f, Layer2 layer2,
                      SelectionViewState selectionViewState, Function1 function12, int i) {
        this.modifier = modifier;
        this.pickerState = editorState;
        this.onValueChange = function1;
        this.radius = f;
        this.colors = layer2;
        this.indicator = selectionViewState;
        this.onReset = function12;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments keep the constructor's order, with the composer and the adjusted mask last.
        MiscUtils.layerListItem(this.modifier, this.pickerState, this.onValueChange,
            this.radius, this.colors, this.indicator, this.onReset, composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
