/*
 * Reruns a single text composable for a captured string. kind 0 renders it through
 * UiHelpers.ResourceText and any other kind through Labels.Label, each given the Composer and the
 * updated flags.
 */
package settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.common.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import labels.Labels;

public final class SimpleComposable implements Function2 {
    public final String text;
    public final int changedFlags;
    public final int kind;

    public SimpleComposable(String text, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // Only the Composer argument is used; the Integer is unboxed and dropped. The
                // flags passed on are changedFlags with bit 0 set, so 2 becomes 3.
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                UiHelpers.ResourceText(
                        text,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );

                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();

                Labels.Label(
                        text,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );

                return Unit.INSTANCE;
            }
        }
    }
}
