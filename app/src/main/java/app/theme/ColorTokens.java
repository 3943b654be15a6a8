/*
 * Defines the palette that ColorSchemesKt uses when the dark theme is on. Each token is a packed
 * color long, set once in the static initializer from BaseColors, ExtraColors and ThemeColors.
 * Some tokens are translucent variants made with ListHashUtils.withAlpha. Many others alias
 * earlier tokens in long chains, so the order of assignment matters. A gradient brush is also
 * built here from BaseColors.gradientStops.
 */
package app.theme;

import java.util.List;

import androidx.compose.ui.graphics.Brush;

import app.util.ListHashUtils;

public abstract class ColorTokens {

    public static final long tokenSurfaceContainer;
    public static final long tokenOnSurface;
    public static final long tokenOnSurfaceVariant;
    public static final long tokenPrimary;
    public static final long tokenOnPrimary;
    public static final long tokenSecondary;
    public static final long tokenSecondaryDim;
    public static final long tokenTertiary;
    public static final long tokenTertiaryDim;
    public static final long tokenError;
    public static final long tokenBackground;
    public static final long tokenOutline;
    public static final long tokenSurfaceTint;
    public static final long tokenScrim;
    public static final long tokenInverseSurface;
    public static final long tokenShadow;
    public static final long tokenRipple;
    public static final long tokenHighlight;
    public static final long tokenDivider;
    public static final long tokenChipFill;
    public static final long tokenChipBorder;
    public static final long tokenCardFill;
    public static final long tokenCardBorder;
    public static final long tokenSheetFill;
    public static final long tokenDialogFill;
    public static final long tokenMenuFill;
    public static final long tokenMenuBorder;
    public static final long tokenTabFill;
    public static final long tokenTabIndicator;
    public static final long tokenSwitchTrack;
    public static final long tokenSwitchThumb;
    public static final long tokenSliderActive;
    public static final long tokenSliderInactive;
    public static final long tokenCheckboxFill;
    public static final long tokenRadioRing;
    public static final long tokenProgressTrack;
    public static final long tokenProgressFill;
    public static final long tokenBadgeFill;
    public static final long tokenBadgeText;
    public static final long tokenFabFill;
    public static final long tokenSnackbarFill;
    public static final long tokenTooltipFill;
    public static final long tokenLinkColor;
    public static final long tokenIconMuted;
    public static final long tokenTextPrimary;
    public static final long tokenTextSecondary;
    public static final long tokenTextHint;
    public static final long tokenTextDisabled;
    public static final long tokenTextInverse;
    public static final long tokenTextLink;
    public static final long tokenTextError;
    public static final long tokenTextSuccess;
    public static final long tokenTextWarning;
    public static final long tokenTextInfo;
    public static final long tokenTextCaption;
    public static final long tokenTextAccent;
    public static final long tokenBorderStrong;
    public static final long tokenBorderSoft;
    public static final Brush tokenBrush;
    public static final long tokenBrushAlpha;
    static {
        tokenSurfaceContainer = BaseColors.black;
        tokenOnSurface = BaseColors.slate;
        tokenOnSurfaceVariant = BaseColors.white;
        tokenPrimary = ExtraColors.black;
        tokenOnPrimary = ExtraColors.white;
        tokenSecondary = BaseColors.mint;
        // Translucent tokens pass the alpha fraction first and the source color second to
        // withAlpha; here 0.7f is applied to BaseColors.blue.
        tokenSecondaryDim = ListHashUtils.withAlpha(0.7f, BaseColors.blue);
        tokenTertiary = ListHashUtils.withAlpha(0.5f, BaseColors.paleBlue);
        tokenTertiaryDim = BaseColors.steel;
        tokenError = BaseColors.teal;
        tokenBackground = BaseColors.highlight;
        tokenOutline = BaseColors.silver;
        tokenSurfaceTint = ExtraColors.lightRed;
        // Scrim and shadow take their base from other palettes (ThemeColors and ExtraColors) at
        // low alpha fractions, 0.24 and 0.16, rather than from BaseColors.
        tokenScrim = ListHashUtils.withAlpha(0.24f, ThemeColors.primaryBright);
        tokenInverseSurface = BaseColors.primary;
        tokenShadow = ListHashUtils.withAlpha(0.16f, ExtraColors.orange);
        // From here on, most tokens copy an earlier token. A static final field read by simple
        // name must already be assigned, so moving one of these lines above its source would fail
        // to compile.
        tokenRipple = tokenOnPrimary;
        tokenHighlight = ListHashUtils.withAlpha(0.5f, ThemeColors.backgroundPale);
        tokenDivider = ExtraColors.teal;

        tokenChipFill = tokenOutline;
        tokenChipBorder = tokenInverseSurface;

        // This chain makes card, sheet, dialog, menu, tab, switch, slider, checkbox, radio,
        // progress, badge and fab tokens all equal tokenOnPrimary, which is ExtraColors.white. For
        // example, tokenSheetFill = tokenCardBorder = tokenCardFill = tokenRipple =
        // tokenOnPrimary.
        tokenCardFill = tokenRipple;

        tokenCardBorder = tokenCardFill;
        tokenSheetFill = tokenCardBorder;

        tokenDialogFill = tokenSheetFill;

        tokenMenuFill = tokenDialogFill;
        tokenMenuBorder = tokenMenuFill;

        tokenTabFill = tokenMenuBorder;
        tokenTabIndicator = tokenTabFill;

        tokenSwitchTrack = tokenTabIndicator;

        tokenSwitchThumb = tokenSwitchTrack;

        tokenSliderActive = tokenSwitchThumb;
        tokenSliderInactive = tokenSliderActive;
        tokenCheckboxFill = tokenSliderInactive;
        tokenRadioRing = tokenCheckboxFill;

        tokenProgressTrack = tokenRadioRing;
        tokenProgressFill = tokenProgressTrack;

        tokenBadgeFill = tokenProgressFill;

        tokenBadgeText = tokenBadgeFill;

        tokenFabFill = tokenBadgeText;

        // A second chain starts here: tooltip fill, muted icon and warning text (via
        // tokenIconMuted) all resolve to BaseColors.onSurface.
        tokenSnackbarFill = BaseColors.onSurface;
        tokenTooltipFill = tokenSnackbarFill;

        // The dark-mode accent color returned by ColorSchemesKt.selectAccentColor is therefore the
        // same value as tokenBackground, namely BaseColors.highlight.
        tokenLinkColor = tokenBackground;

        tokenIconMuted = tokenTooltipFill;
        // Primary text comes from tokenFabFill, so it, and the inverse and success text copied
        // from it, all end at tokenOnPrimary.
        tokenTextPrimary = tokenFabFill;
        tokenTextSecondary = BaseColors.tertiary;

        // Hint, disabled, error, info, caption and accent text all resolve to BaseColors.green
        // through the chain that follows. Changing this one line recolors all six.
        tokenTextHint = BaseColors.green;

        tokenTextDisabled = tokenTextHint;

        tokenTextInverse = tokenTextPrimary;
        tokenTextLink = BaseColors.surface;

        tokenTextError = tokenTextDisabled;

        tokenTextSuccess = tokenTextInverse;
        tokenTextWarning = tokenIconMuted;
        tokenTextInfo = tokenTextError;

        tokenTextCaption = tokenTextInfo;
        tokenTextAccent = tokenTextCaption;

        tokenBorderStrong = BaseColors.outline;

        tokenBorderSoft = BaseColors.error;

        // The brush is built from the stops in their list order. tokenBrushAlpha is set separately
        // from BaseColors.background and is not derived from the brush.
        List<Object> gradientStops = BaseColors.gradientStops;
        tokenBrush = ListHashUtils.linearGradient(gradientStops);
        tokenBrushAlpha = BaseColors.background;
    }
}
