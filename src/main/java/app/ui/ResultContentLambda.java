/*
 * Function2 that redraws UiUtils.ImagePreviewCard with the captured modifier, long value, source
 * bitmap and ResultState. It takes the Composer from its first argument and ignores the second, so
 * each call replays the original arguments.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.support2.ResultState;
import app.support2.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.ImageBitmap;

public final class ResultContentLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Forwarded to ImagePreviewCard as is and never read or changed here.
     */
    public final long value;
    public final ImageBitmap source;
    public final ResultState state;
    public final int changed;

    public ResultContentLambda(final Modifier modifier, final long value, final ImageBitmap source, final ResultState state, final int changed) {
        this.modifier = modifier;
        this.value = value;
        this.source = source;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The lowest changed bit is set before updateChangedFlags, while the other captured bits
        // are preserved.
        UiUtils.ImagePreviewCard(this.modifier, this.value, this.source, this.state, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
