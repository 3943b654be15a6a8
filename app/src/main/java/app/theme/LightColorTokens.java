/*
 * Maps each light-theme token to a long from BaseColors, ExtraColors or ThemeColors. The class is
 * never instantiated; callers only read its static fields. Many tokens share one source value, so
 * changing a base colour recolours every token built on it. Tokens only point at other constants
 * here; none holds a literal of its own.
 */
package app.theme;

/**
 * Holds the light-palette tokens, the counterparts of ColorTokens: light surfaces, dark text and
 * the coral accent. The values come from BaseColors, ExtraColors and ThemeColors.
 */
public abstract class LightColorTokens {
    /**
     * BaseColors.coral also backs the link, tab fill, progress track, secondary text and slider
     * thumb tokens, so they all move together.
     */
    public static final long tokenPrimary = BaseColors.coral;
    public static final long tokenOnPrimary = ExtraColors.white;
    public static final long tokenOnSurface = ExtraColors.black;
    public static final long tokenSurfaceContainer = ExtraColors.white;
    public static final long tokenLinkColor = BaseColors.coral;
    public static final long tokenAccent = ExtraColors.white;
    public static final long tokenIconMuted = BaseColors.rosePale;
    public static final long tokenTextPrimary = ExtraColors.black;
    public static final long tokenTabFill = BaseColors.coral;
    public static final long tokenMenuBorder = ExtraColors.white;
    public static final long tokenMenuFill = BaseColors.whiteSmoke;
    public static final long tokenDialogFill = ExtraColors.black;
    public static final long tokenSheetFill = BaseColors.dimGray;
    public static final long tokenCardBorder = ExtraColors.white;
    public static final long tokenBadgeFill = BaseColors.lightGray;
    public static final long tokenBadgeText = ExtraColors.black;
    public static final long tokenSnackbarFill = ThemeColors.canvasWhite;
    public static final long tokenTooltipFill = ExtraColors.black;
    public static final long tokenTextLink = ExtraColors.white;
    public static final long tokenTextWarning = ExtraColors.black;
    public static final long tokenRadioRing = BaseColors.whiteSmoke;
    public static final long tokenTextInfo = BaseColors.dimGray;
    /**
     * The progress track takes coral while the fill below takes ExtraColors.white, so the two stay
     * distinct.
     */
    public static final long tokenProgressTrack = BaseColors.coral;
    public static final long tokenCardFill = BaseColors.charcoal;
    public static final long tokenProgressFill = ExtraColors.white;
    public static final long tokenTextSecondary = BaseColors.coral;
    public static final long tokenTextHint = ExtraColors.white;
    public static final long tokenTextDisabled = BaseColors.rosePale;
    public static final long tokenTextInverse = ExtraColors.black;
    public static final long tokenTextCaption = BaseColors.lightGray;
    public static final long tokenBorderStrong = BaseColors.whiteSmoke;
    /**
     * The inactive slider token is ExtraColors.black, while the active one and sliderTrack below
     * share BaseColors.lightGray.
     */
    public static final long tokenSliderInactive = ExtraColors.black;
    public static final long tokenCheckboxFill = ExtraColors.white;
    public static final long tokenTextSuccess = ThemeColors.canvasWhite;
    public static final long tokenTextError = BaseColors.whiteSmoke;
    public static final long tokenTabIndicator = BaseColors.lightGray;
    /**
     * Switch track and thumb both resolve to ExtraColors.white.
     */
    public static final long tokenSwitchTrack = ExtraColors.white;
    public static final long tokenSwitchThumb = ExtraColors.white;
    public static final long tokenSliderActive = BaseColors.lightGray;
    /**
     * divider shares BaseColors.lightGray with the badge fill, caption text, tab indicator and
     * slider tracks.
     */
    public static final long divider = BaseColors.lightGray;
    public static final long sliderThumb = BaseColors.coral;
    public static final long sliderTrack = BaseColors.lightGray;
}
