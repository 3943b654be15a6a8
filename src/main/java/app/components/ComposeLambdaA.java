/*
 * Restartable-composition callback that calls one of two composables again with the captured
 * payload. Kind 0 renders an ImageComponent through ImageComponentRenderer; any other kind passes
 * a ContentLambda to ComposeHelpers.wrapContent. The Composer arrives as the first argument. Both
 * branches set bit 1 of the stored flags and pass them through updateChangedFlags before the call.
 */
package app.components;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaA implements Function2 {
    public final int changedFlags;
    public final Object payload;
    public final int kind;

    public ComposeLambdaA(int changedFlags, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    @Override // callbacks.BiFunction
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The payload must match the kind: an ImageComponent for 0 and a ContentLambda
                // otherwise, or the cast throws ClassCastException.
                renderers.ImageComponentRenderer.render((ImageComponent) this.payload, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                helpers.ComposeHelpers.wrapContent((lambdas.ContentLambda) this.payload, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
