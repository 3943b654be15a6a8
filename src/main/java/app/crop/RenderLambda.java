/*
 * Captures a CropViewModel, a callback and change flags so the Compose runtime can rerun the crop
 * adjustment tool composable with a given Composer.
 */
package app.crop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cropui.Alignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {
    public final CropViewModel state;
    public final Function1 callback;
    public final int changedFlags;
    public final int kind;

    public RenderLambda(CropViewModel state, Function1 callback, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        // Both branches make the same CropAdjustmentTool call with the same arguments, so the kind
        // value does not change what is rendered.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                // changedFlags gets bit 0 set before updateChangedFlags, so 0 becomes 1. The
                // Integer argument is unboxed and ignored, so it must be a non-null Integer.
                Alignment.CropAdjustmentTool(
                        state,
                        callback,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );

                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                Alignment.CropAdjustmentTool(
                        state,
                        callback,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
