/*
 * Holds fixed Compose colors as packed long values, built once when the class initializes. Most
 * are plain field initializers, and nine fields are assigned in the static block, which also
 * builds the two-entry gradientStops list.
 */
package app.theme;

import kotlin.collections.ArraysKt;

import java.util.List;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

import app.util.ListHashUtils;

public abstract class BaseColors {
    public static final long black = ColorKt.Color(0xFF000000L);
    public static final long slate = ColorKt.Color(0xFF8D8D93L);
    public static final long green = ColorKt.Color(0xFF1C1C1EL);
    public static final long blue = ColorKt.Color(0xFF696969L);
    public static final long paleBlue = ColorKt.Color(0xFFE5E5E5L);
    public static final long mint = ColorKt.Color(0xFF1C1C1EL);
    public static final long steel = ColorKt.Color(0xFF2C2C2EL);
    public static final long teal = ColorKt.Color(0xFF66202CL);
    public static final long silver = ColorKt.Color(0xFF424242L);
    public static final long dimGray;
    public static final long lavender;
    public static final long cream;
    public static final long blush;
    public static final long whiteSmoke;
    public static final long charcoal;
    public static final long rosePale;
    public static final long lightGray;
    public static final long coral;

    /**
     * Holds boxed color objects rather than raw longs, because a List cannot store primitive
     * longs; it is assigned in the static block.
     */
    public static final List<Object> gradientStops;
    public static final long white = ColorKt.Color(0xFFFFFFFFL);
    public static final long highlight = ColorKt.Color(0xFFFF506DL);
    public static final long primary = ColorKt.Color(0xFF2B2B2EL);
    public static final long onSurface = ColorKt.Color(0xFF1C1C1EL);
    public static final long tertiary = ColorKt.Color(0xFF8A8A8EL);
    public static final long surface = ColorKt.Color(0xFF2B2B2EL);
    public static final long outline = ColorKt.Color(0xFFB3B3B3L);
    public static final long error = ColorKt.Color(0xFFEBADB9L);
    public static final long background = ColorKt.Color(0xFFECECEFL);

    static {
        ColorKt.Color(0xFF2B2B2EL);
        dimGray = ColorKt.Color(0xFF646464L);
        lavender = ColorKt.Color(0xFFDFD3F8L);
        ColorKt.Color(0xFFB397EDL);
        ColorKt.Color(0xFFDCF9E1L);
        ColorKt.Color(0xFFB8E0CCL);
        cream = ColorKt.Color(0xFFFBF2DAL);
        ColorKt.Color(0xFFF6E3AAL);
        blush = ColorKt.Color(0xFFF6E4E8L);
        ColorKt.Color(0xFFEBADB9L);
        whiteSmoke = ColorKt.Color(0xFFF5F5F5L);
        ColorKt.Color(0xA2A7B3FFL);
        ColorKt.Color(0xFFECECEFL);
        ColorKt.Color(0xFFE2E2E2L);
        ColorKt.Color(0xFFB3B3B3L);
        // Built from float channels in the sRGB space rather than a hex value: 0.24, 0.25 and 0.26
        // for red, green and blue, with full alpha.
        charcoal = ColorKt.Color(0.24F, 0.25F, 0.26F, 1.0F, ColorSpaces.INSTANCE.getSrgb());
        ColorKt.Color(0xFF8A8A8EL);
        ColorKt.Color(0xFFFF506DL);
        rosePale = ColorKt.Color(0xFFFFEEF1L);
        lightGray = ColorKt.Color(0xFFCFCFCFL);
        coral = ColorKt.Color(0xFFFF506DL);
        // Color(255, 150, 169, 102) takes red, green, blue and alpha as 0 to 255 integers, so both
        // stops have alpha 102 of 255, about 40% opaque, and asList returns a fixed-size list
        // backed by the array.
        gradientStops = ArraysKt.asList(new Object[]{
                ListHashUtils.boxColor(ColorKt.Color(255, 150, 169, 102)),
                ListHashUtils.boxColor(ColorKt.Color(255, 115, 140, 102)),
        });
    }
}
