/*
 * Declares raw theme colors as packed Compose color longs. Most are built with ColorKt.Color from
 * 32-bit ARGB integers; one is built from float channels in sRGB. swatchList boxes two translucent
 * colors so they can sit in a List. ColorTokens reads primaryBright and backgroundPale from here.
 * Static fields and static blocks run in their textual order when the class is first loaded.
 */
package app.theme;

import kotlin.collections.CollectionsKt;

import java.util.List;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

import app.util.ListHashUtils;

public abstract class ThemeColors {
    /**
     * Each entry gets alpha 0.4 through withAlpha and is then boxed by boxColor, because a List
     * holds objects rather than the raw long a color is stored as.
     */
    public static final List swatchList = CollectionsKt.listOf(new Object[]{ListHashUtils.boxColor(ListHashUtils.withAlpha(0.4f, ColorKt.Color(4294940329L))), ListHashUtils.boxColor(ListHashUtils.withAlpha(0.4f, ColorKt.Color(4294931340L)))});
    public static final long surfaceLight = ColorKt.Color(4294769916L);
    public static final long surfaceDark = ColorKt.Color(4287269518L);
    public static final long primaryBright = ColorKt.Color(4285953664L);
    public static final long primaryDeep = ColorKt.Color(4281413937L);

    static {
        ColorKt.Color(4294046193L);
    }
    public static final long warningTint = ColorKt.Color(4293651435L);
    public static final long successTint = ColorKt.Color(4294176510L);
    public static final long neutralMid = ColorKt.Color(4294243574L);
    public static final long backgroundPale = ColorKt.Color(4289967027L);
    /**
     * This color is built from separate red, green, blue and alpha floats in the sRGB color space
     * rather than from a packed integer. Its alpha of 1.0 makes it opaque.
     */
    public static final long canvasWhite = ColorKt.Color(0.9490196f, 0.9490196f, 0.96862745f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
    public static final long highlightSoft = ColorKt.Color(4294962929L);
    public static final long outlineSoft = ColorKt.Color(3221225471L);
    public static final long overlayTint = ColorKt.Color(4294922349L);
    public static final long secondaryTint = ColorKt.Color(4294962929L);
    public static final long tertiaryTint = ColorKt.Color(4294440951L);
    public static final long errorTint = ColorKt.Color(4293914607L);
    public static final long shadowSoft = ColorKt.Color(4291809231L);
    public static final long neutralLight = ColorKt.Color(4294435815L);

    static {
        ColorKt.Color(2728899583L);
        ColorKt.Color(4292792316L);
        ColorKt.Color(4292410846L);
        ColorKt.Color(4289914572L);

        ColorKt.Color(4294833112L);

        ColorKt.Color(4294764196L);

        ColorKt.Color(4294027189L);

        ColorKt.Color(4293717231L);

        ColorKt.Color(4290479868L);

        ColorKt.Color(4284612846L);

        ColorKt.Color(4278442693L);

        ColorKt.Color(4293059298L);

        ColorKt.Color(4287269518L);

        ColorKt.Color(4294922349L);

    }
}
