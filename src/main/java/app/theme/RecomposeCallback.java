/*
 * Restartable-composition callback that calls ColorPreview.render again for the captured color.
 * Kind 0 and every other kind take the same path: set bit 1 of the stored changed flags, normalize
 * them with updateChangedFlags and pass the Composer from the first argument.
 */
package app.theme;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class RecomposeCallback implements Function2 {
    public final int changedFlags;
    public final int kind;
    /**
     * A packed Compose color long, passed unchanged to the preview.
     */
    public final long color;

    public RecomposeCallback(int changedFlags, int kind, long color) {
        this.kind = kind;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override // callbacks.BiFunction
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                swatches.ColorPreview.render(this.color, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                swatches.ColorPreview.render(this.color, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
