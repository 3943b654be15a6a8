/*
 * Captures the arguments of one crop item composable call so the Compose runtime can rerun it
 * later. Invoking it with a Composer and an Integer passes every captured value on to
 * Alignment.CropItemContent.
 */
package app.crop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cropui.Alignment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.crop2.CropProperties;

import styles.ColorStyle;

public final class ItemContentLambda implements Function2 {
    public final ColorStyle modifier;
    public final CropProperties item;
    public final boolean enabled;
    public final List options;
    public final boolean checked;
    public final Function1 onClick;
    public final Function1 onValueChange;
    public final int changedFlags;

    public ItemContentLambda(ColorStyle modifier, CropProperties item, boolean enabled, List options, boolean checked, Function1 onClick, Function1 onValueChange, int changedFlags) {
        this.modifier = modifier;
        this.item = item;
        this.enabled = enabled;
        this.options = options;
        this.checked = checked;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The Integer argument is unboxed but its value is discarded, so a null or non-Integer
        // second argument fails here before anything renders.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        // The flags passed on are the captured changedFlags with bit 0 set, then run through
        // updateChangedFlags. For example, a captured 4 becomes 5 before that call.
        Alignment.CropItemContent(
                modifier,
                item,
                enabled,
                options,
                checked,
                onClick,
                onValueChange,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
        );

        return Unit.INSTANCE;
    }
}
