/*
 * Restart lambda that replays DefaultIcons.render with the captured position, size, click handler,
 * modifier, text and icon whenever Compose recomposes that scope. Its fields are a snapshot of the
 * original call's arguments, so they stay fixed until a new instance replaces this one.
 */
package app.image;

import graphics.Icon2;

import icons.DefaultIcons;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LayoutContent implements Function2 {
    public final long x;
    public final float y;
    public final long size;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String text;
    public final Icon2 painter;
    public final int flags;
    public final int extraFlags;

    public LayoutContent(long x, float y, long size, Function0 onClick, Modifier modifier, String text, Icon2 painter, int flags, int extraFlags) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.onClick = onClick;
        this.modifier = modifier;
        this.text = text;
        this.painter = painter;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 forces the restarted call to run, while extraFlags passes through unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Icon2 icon2 = this.painter;
        DefaultIcons.render(this.x, this.y, this.size, this.onClick, this.modifier, this.text, icon2, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
