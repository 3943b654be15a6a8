/*
 * Restart lambda for ScaffoldLayout.render. It captures every argument of one call: the modifier,
 * title, text style, subtitle, icon, four click callbacks and a three-argument content slot. When
 * Compose recomposes that scope, it replays them with the new composer. The original flags are
 * forced with bit 0, and extraFlags passes through unchanged.
 */
package app.image;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import screens.ScaffoldLayout;

import styling.TextStyleSpec;

import vectors.IconSource;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScaffoldContent implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final TextStyleSpec style;
    public final String subtitle;
    public final IconSource icon;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final Function3 content;
    public final int flags;
    public final int extraFlags;

    public ScaffoldContent(Modifier modifier, String title, TextStyleSpec style, String subtitle, IconSource icon, Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth, Function3 content, int flags, int extraFlags) {
        this.modifier = modifier;
        this.title = title;
        this.style = style;
        this.subtitle = subtitle;
        this.icon = icon;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting bit 0 makes the restarted render run instead of being skipped.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function3 content = this.content;
        ScaffoldLayout.render(this.modifier, this.title, this.style, this.subtitle, this.icon, this.onFirst, this.onSecond, this.onThird, this.onFourth, content, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
