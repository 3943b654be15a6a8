package app.theme;

import collections.ListFactory;

import java.util.List;

import graphics.ColorUtils;
import androidx.compose.ui.graphics.Color;

/**
 * Holds the light-palette colour constants as packed long values built from ARGB literals; the
 * abstract class is never instantiated and only serves as a namespace.
 */
public abstract class ThemeColors {
    /**
     * Both swatches are built at 40% alpha, so anything drawn with them lets the surface
     * underneath show through.
     */
    public static final List swatchList = ListFactory.listOf(new Color[]{new Color(Color.withAlpha(0.4f, ColorUtils.fromArgb(4294940329L))), new Color(Color.withAlpha(0.4f, ColorUtils.fromArgb(4294931340L)))});
    public static final long surfaceLight = ColorUtils.fromArgb(4294769916L);
    public static final long surfaceDark = ColorUtils.fromArgb(4287269518L);
    public static final long primaryBright = ColorUtils.fromArgb(4285953664L);
    public static final long primaryDeep = ColorUtils.fromArgb(4281413937L);

    static {
        // The result is discarded, so this call only runs the conversion during class
        // initialisation and defines no constant.
        ColorUtils.fromArgb(4294046193L);
    }
    public static final long warningTint = ColorUtils.fromArgb(4293651435L);
    public static final long successTint = ColorUtils.fromArgb(4294176510L);
    public static final long neutralMid = ColorUtils.fromArgb(4294243574L);
    public static final long backgroundPale = ColorUtils.fromArgb(4289967027L);
    /**
     * Built from float components rather than an ARGB literal; the three channel values are each a
     * byte over 255, with full opacity.
     */
    public static final long canvasWhite = ColorUtils.fromComponents(0.9490196f, 0.9490196f, 0.96862745f, 1.0f, null, 16);
    public static final long highlightSoft = ColorUtils.fromArgb(4294962929L);
    /**
     * Unlike the other fields, this literal is not fully opaque, so the colour is partly
     * transparent.
     */
    public static final long outlineSoft = ColorUtils.fromArgb(3221225471L);
    public static final long overlayTint = ColorUtils.fromArgb(4294922349L);
    public static final long secondaryTint = ColorUtils.fromArgb(4294962929L);
    public static final long tertiaryTint = ColorUtils.fromArgb(4294440951L);
    public static final long errorTint = ColorUtils.fromArgb(4293914607L);
    public static final long shadowSoft = ColorUtils.fromArgb(4291809231L);
    public static final long neutralLight = ColorUtils.fromArgb(4294435815L);

    static {
        // None of these results is stored; adding a constant here needs a field assignment, not
        // just another call.
        ColorUtils.fromArgb(2728899583L);
        ColorUtils.fromArgb(4292792316L);
        ColorUtils.fromArgb(4292410846L);
        ColorUtils.fromArgb(4289914572L);

        ColorUtils.fromArgb(4294833112L);

        ColorUtils.fromArgb(4294764196L);

        ColorUtils.fromArgb(4294027189L);

        ColorUtils.fromArgb(4293717231L);

        ColorUtils.fromArgb(4290479868L);

        ColorUtils.fromArgb(4284612846L);

        ColorUtils.fromArgb(4278442693L);

        ColorUtils.fromArgb(4293059298L);

        ColorUtils.fromArgb(4287269518L);

        ColorUtils.fromArgb(4294922349L);

    }
}
