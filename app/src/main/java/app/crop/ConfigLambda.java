/*
 * Wraps a Function1 event handler and an item into a no-argument callback. When invoked, the
 * callback builds a crop or adjustment tap event from the item and hands it to the handler.
 */
package app.crop;

import app.editor.event.AdjustmentViewTapped;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.toolbar.ToolOption;

public final class ConfigLambda implements Function0 {
    public final Function1 block;
    public final Object item;
    public final int kind;

    public ConfigLambda(Function1 block, Object item, int kind) {
        this.kind = kind;
        this.block = block;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // kind 0 treats item as a CropPresetItem and any other kind treats it as a ToolOption, so
        // an item of the wrong type fails its cast with ClassCastException.
        switch (kind) {
            case 0: {
                PresetItemTapped event = new PresetItemTapped((CropPresetItem) item);
                block.invoke(event);
                return Unit.INSTANCE;
            }
            default: {
                AdjustmentViewTapped event = new AdjustmentViewTapped((ToolOption) item);
                block.invoke(event);
                return Unit.INSTANCE;
            }
        }
    }
}
