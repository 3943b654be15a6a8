package app.theme;

import androidx.compose.runtime.Composer;

public final class ColorSchemesKt {
    /**
     * The start and end group calls must stay paired on every path or the composer's group
     * tracking breaks; the branch sits between them.
     */
    public static final long selectSurfaceColor(Composer composer) {
        long tokenOnSurface;
        ((Composer) composer).startGroup(1037589046);
        if (widgets.ComposeUtils.isDarkTheme((Composer) composer)) {
            // Despite the method name, this returns the on-primary token from whichever palette
            // matches the current theme.
            tokenOnSurface = ColorTokens.tokenOnPrimary;
        } else {
            tokenOnSurface = LightColorTokens.tokenOnPrimary;
        }
        ((Composer) composer).endGroup(false);
        return tokenOnSurface;
    }

    /**
     * Picks the on-surface token from the dark palette when the dark theme is active, otherwise
     * from the light one.
     */
    public static final long selectOnSurfaceColor(Composer composer) {
        long tokenOnSurface;
        ((Composer) composer).startGroup(-1961875658);
        if (widgets.ComposeUtils.isDarkTheme((Composer) composer)) {
            tokenOnSurface = ColorTokens.tokenOnSurface;
        } else {
            tokenOnSurface = LightColorTokens.tokenOnSurface;
        }
        ((Composer) composer).endGroup(false);
        return tokenOnSurface;
    }

    public static final long selectAccentColor(Composer composer) {
        long tokenLinkColor;
        ((Composer) composer).startGroup(613099086);
        if (widgets.ComposeUtils.isDarkTheme((Composer) composer)) {
            tokenLinkColor = ColorTokens.tokenLinkColor;
        } else {
            tokenLinkColor = LightColorTokens.tokenLinkColor;
        }
        ((Composer) composer).endGroup(false);
        return tokenLinkColor;
    }
}
