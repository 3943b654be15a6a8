/*
 * Captures the arguments of one MiscUtils.canvasLayerView call and replays it with the Composer
 * given to invoke, in the manner of a Compose restart lambda. The second invoke argument is only
 * cast and checked for null, never read.
 */
package app.crop.overlay;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import app.editor3.EditorState;
import app.editor3.SelectionViewState;
import app.image.BitmapLoader;
import app.layer.Layer2;
import app.util3.MiscUtils;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PickerContentHost implements Function2 {
    public final Modifier modifier;
    public final BitmapLoader palette;
    public final EditorState selection;
    public final SelectionViewState track;
    public final Layer2 style;
    public final float width;
    public final float height;
    public final Function1 onSelect;
    /**
     * Changed mask of the captured call; invoke ORs in 1 before updateChangedFlags, so 0 becomes 1
     * and 3 stays 3.
     */
    public final int flags;

    public PickerContentHost(Modifier modifier, BitmapLoader bitmapLoader,
                      EditorState editorState, SelectionViewState selectionViewState,
                      Layer2 layer2, float f, float f2, Function1 function1, int i) {
        this.modifier = modifier;
        this.palette = bitmapLoader;
        this.selection = editorState;
        this.track = selectionViewState;
        this.style = layer2;
        this.width = f;
        this.height = f2;
        this.onSelect = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Fields are forwarded in constructor order, and the composer and the adjusted mask must
        // stay last.
        MiscUtils.canvasLayerView(this.modifier, this.palette, this.selection, this.track,
            this.style, this.width, this.height, this.onSelect, composer,
            RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
