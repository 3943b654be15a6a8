/*
 * Replays one of two composable calls with arguments captured at construction. Kind 0 draws
 * UiUtils.StickerList with target as a list; any other kind draws SharedHelpers.StickersPanel with
 * target as a StickerViewModel. A target of the wrong type for its kind fails with
 * ClassCastException when invoked.
 */
package app.state;

import kotlin.Unit;

import app.support2.SharedHelpers;
import app.support2.UiUtils;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class DispatchingInvoker implements Function2 {
    public final float scale;
    public final int flags;
    public final Object target;
    public final Function1 block;
    public final int kind;

    public DispatchingInvoker(float scale, Object target, Function1 block, int flags, int kind) {
        this.kind = kind;
        this.scale = scale;
        this.target = target;
        this.block = block;
        this.flags = flags;
    }

    public final Object invoke(Object composer, Object changedFlags) {
        int kind = this.kind;
        ArrayList stickerListArrayList;
        Function1 stickerListBlock;
        switch (kind) {
            case 0:
                Composer stickerListComposer = (Composer) composer;
                ((Integer) changedFlags).intValue();
                // The incoming changed value is unboxed but ignored. The saved flags are used
                // instead, with the low bit set before updateChangedFlags, so saved flags of 6 go
                // in as 7.
                int stickerListFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                stickerListArrayList = (ArrayList) target;
                stickerListBlock = block;
                UiUtils.StickerList(scale, stickerListArrayList, stickerListBlock, stickerListComposer, stickerListFlags);
                break;
            default:
                Composer panelComposer = (Composer) composer;
                ((Integer) changedFlags).intValue();
                int panelFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                // Flags are handled the same way as in the list branch, and block is passed
                // through unchanged.
                SharedHelpers.StickersPanel(scale, (StickerViewModel) target, block, panelComposer, panelFlags);
                break;
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
